/*
 * Finds the name TextView in an ItemsAdapter row and stores it in the holder. unbind clears that
 * field and refuses a second call.
 */
package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class ItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ItemsAdapter.ViewHolder target;

    public ItemsAdapter$ViewHolder_ViewBinding(ItemsAdapter.ViewHolder target, View source) {
        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemsAdapter.ViewHolder target = this.target;
        // The target is cleared first, so a repeated unbind reaches the throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
    }
}
