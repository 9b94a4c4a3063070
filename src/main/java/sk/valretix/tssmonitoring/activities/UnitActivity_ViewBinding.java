package sk.valretix.tssmonitoring.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.d_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import sk.valretix.tssproteng.R;

public class UnitActivity_ViewBinding implements Unbinder {

    public UnitActivity_ViewBinding(final UnitActivity target, View source) {
        target.carSPZ = d_2.e(source, R.id.car_SPZ, "field 'carSPZ'", TextView.class);
        target.carName = d_2.e(source, R.id.car_name, "field 'carName'", TextView.class);
        target.bottomNavigation = d_2.e(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
        View temp = d_2.d(source, R.id.more, "field 'more' and method 'onMoreClicked'");
        target.more = d_2.b(temp, R.id.more, "field 'more'", ImageView.class);
        temp.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onMoreClicked(view);
            }
        });
        d_2.d(source, R.id.back, "method 'onBack'").setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onBack();
            }
        });
    }
}
