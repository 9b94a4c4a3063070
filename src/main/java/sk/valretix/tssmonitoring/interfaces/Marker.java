/*
 * Declares no methods, so a type that implements it is only tagged with this type.
 */
package sk.valretix.tssmonitoring.interfaces;

public interface Marker {
}
