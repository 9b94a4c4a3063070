package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import sk.valretix.tssproteng.R;

public class UnitsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public UnitsAdapter$ViewHolder_ViewBinding(UnitsAdapter.ViewHolder target, View source) {
    target.textLevel0 = butterknife.internal.Utils.c(source, R.id.text_level_0, "field 'textLevel0'", TextView.class);
    target.textLevel1 = butterknife.internal.Utils.c(source, R.id.text_level_1, "field 'textLevel1'", TextView.class);
    target.textLevel2 = butterknife.internal.Utils.c(source, R.id.text_level_2, "field 'textLevel2'", TextView.class);
    target.separator01 = butterknife.internal.Utils.c(source, R.id.separator01, "field 'separator01'", TextView.class);
    target.separator12 = butterknife.internal.Utils.c(source, R.id.separator12, "field 'separator12'", TextView.class);
    target.carIcon = butterknife.internal.Utils.c(source, R.id.car_icon, "field 'carIcon'", ImageView.class);
    target.SPZ = butterknife.internal.Utils.c(source, R.id.SPZ, "field 'SPZ'", TextView.class);
    target.carName = butterknife.internal.Utils.c(source, R.id.car_name, "field 'carName'", TextView.class);
    target.driver = butterknife.internal.Utils.c(source, R.id.driver, "field 'driver'", TextView.class);
    target.road = butterknife.internal.Utils.c(source, R.id.road, "field 'road'", TextView.class);
    target.fuel = butterknife.internal.Utils.c(source, R.id.fuel, "field 'fuel'", TextView.class);
    target.speed = butterknife.internal.Utils.c(source, R.id.speed, "field 'speed'", TextView.class);
  }
}
