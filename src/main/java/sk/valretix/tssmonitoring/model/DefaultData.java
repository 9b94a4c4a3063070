/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package sk.valretix.tssmonitoring.model;

public class DefaultData {
}
