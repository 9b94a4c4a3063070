package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import sk.valretix.tssproteng.R;

public class FuelingsViewHolder_ViewBinding implements Unbinder {
    public FuelingsViewHolder_ViewBinding(FuelingsViewHolder target, View source) {
        target.day = butterknife.b.d_2.e(source, R.id.day, "field 'day'", TextView.class);
        target.quantity = butterknife.b.d_2.e(source, R.id.quantity, "field 'quantity'", TextView.class);
        target.price = butterknife.b.d_2.e(source, R.id.price, "field 'price'", TextView.class);
        target.date = butterknife.b.d_2.e(source, R.id.date, "field 'date'", TextView.class);
        target.fuel = butterknife.b.d_2.e(source, R.id.fuel, "field 'fuel'", TextView.class);
    }
}
