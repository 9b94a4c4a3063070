package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import sk.valretix.tssproteng.R;

public class ItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ItemsAdapter$ViewHolder_ViewBinding(ItemsAdapter.ViewHolder target, View source) {
        target.name = butterknife.b.d_2.e(source, R.id.name, "field 'name'", TextView.class);
    }
}
