/*
 * Connects UnitActivity's layout to its fields and click handlers. The constructor finds the two
 * header texts, the bottom navigation and the overflow button in the given root view, then sends
 * clicks on "more" to onMoreClicked and clicks on "back" to onBack. unbind undoes all of this and
 * may run only once per binding.
 */
package sk.valretix.tssmonitoring.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import sk.valretix.tssproteng.R;

public class UnitActivity_ViewBinding implements Unbinder {
    private UnitActivity target;
    private View viewMore;
    private View viewBack;

    public UnitActivity_ViewBinding(final UnitActivity target, View source) {
        this.target = target;
        target.carSPZ = Utils.findRequiredViewAsType(source, R.id.car_SPZ, "field 'carSPZ'", TextView.class);
        target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
        target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
        // One lookup of the "more" view serves as both the activity field and the click target,
        // and the reference is saved so unbind can detach it.
        View temp = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onMoreClicked'");
        target.more = Utils.castView(temp, R.id.more, "field 'more'", ImageView.class);
        viewMore = temp;
        // DebouncingOnClickListener filters out rapid repeated clicks before they reach the
        // activity.
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMoreClicked(view);
            }
        });
        viewBack = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        UnitActivity target = this.target;
        // A second unbind throws instead of touching references that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carSPZ = null;
        target.carName = null;
        target.bottomNavigation = null;
        target.more = null;

        // Removing the listeners stops the views from calling into the activity after unbinding.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
