/*
 * Connects FuelingsViewHolder to its row layout. It finds the day, quantity, price, date and fuel
 * text views by id and stores them in the holder's fields. unbind clears those fields again.
 */
package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class FuelingsViewHolder_ViewBinding implements Unbinder {
    private FuelingsViewHolder target;

    public FuelingsViewHolder_ViewBinding(FuelingsViewHolder target, View source) {
        this.target = target;
        // Each lookup fails at once if the id is missing from the row or the view is not a
        // TextView.
        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
        target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.fuel = Utils.findRequiredViewAsType(source, R.id.fuel, "field 'fuel'", TextView.class);
    }

    @Override
    public void unbind() {
        FuelingsViewHolder target = this.target;
        // The first unbind clears the target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.day = null;
        target.quantity = null;
        target.price = null;
        target.date = null;
        target.fuel = null;
    }
}
