/*
 * Callback that receives a list of untyped items in a single call.
 */
package sk.valretix.tssmonitoring.interfaces;

import java.util.List;

public interface ListCallback {
    void onItems(List<Object> items);
}
