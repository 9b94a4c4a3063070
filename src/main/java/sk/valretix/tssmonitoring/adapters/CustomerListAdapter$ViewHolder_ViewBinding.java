/*
 * Connects a CustomerListAdapter row holder to its inflated row. The constructor finds the three
 * check images and the name text by id and stores them in the holder's fields. unbind clears those
 * fields again and can run only once.
 */
package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class CustomerListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CustomerListAdapter.ViewHolder target;

    public CustomerListAdapter$ViewHolder_ViewBinding(CustomerListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup fails at once if the row layout lacks the id or the view has another type.
        target.check0 = Utils.findRequiredViewAsType(source, R.id.check_0, "field 'check0'", ImageView.class);
        target.check1 = Utils.findRequiredViewAsType(source, R.id.check_1, "field 'check1'", ImageView.class);
        target.check2 = Utils.findRequiredViewAsType(source, R.id.check_2, "field 'check2'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomerListAdapter.ViewHolder target = this.target;
        // The target is cleared on the first unbind, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.check0 = null;
        target.check1 = null;
        target.check2 = null;
        target.name = null;
    }
}
