package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import sk.valretix.tssproteng.R;

public class CustomerListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CustomerListAdapter$ViewHolder_ViewBinding(CustomerListAdapter.ViewHolder target, View source) {
        target.check0 = butterknife.b.d_2.e(source, R.id.check_0, "field 'check0'", ImageView.class);
        target.check1 = butterknife.b.d_2.e(source, R.id.check_1, "field 'check1'", ImageView.class);
        target.check2 = butterknife.b.d_2.e(source, R.id.check_2, "field 'check2'", ImageView.class);
        target.name = butterknife.b.d_2.e(source, R.id.name, "field 'name'", TextView.class);
    }
}
