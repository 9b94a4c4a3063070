/*
 * Wires the views of a units row into an UnitsAdapter holder and clears them on unbind. Unlike the
 * other bindings, each lookup here is optional: one holder class serves both the group header
 * layout and the unit layout, and a field whose id the row's layout lacks is left null instead of
 * failing.
 */
package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class UnitsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnitsAdapter.ViewHolder target;

  public UnitsAdapter$ViewHolder_ViewBinding(UnitsAdapter.ViewHolder target, View source) {
    this.target = target;
    // Header fields: the three level texts and the two separators between them.
    target.textLevel0 = Utils.findOptionalViewAsType(source, R.id.text_level_0, "field 'textLevel0'", TextView.class);
    target.textLevel1 = Utils.findOptionalViewAsType(source, R.id.text_level_1, "field 'textLevel1'", TextView.class);
    target.textLevel2 = Utils.findOptionalViewAsType(source, R.id.text_level_2, "field 'textLevel2'", TextView.class);
    target.separator01 = Utils.findOptionalViewAsType(source, R.id.separator01, "field 'separator01'", TextView.class);
    target.separator12 = Utils.findOptionalViewAsType(source, R.id.separator12, "field 'separator12'", TextView.class);
    // Fields written for unit rows by UnitsAdapter; they stay null when the row's layout has no
    // such ids.
    target.carIcon = Utils.findOptionalViewAsType(source, R.id.car_icon, "field 'carIcon'", ImageView.class);
    target.SPZ = Utils.findOptionalViewAsType(source, R.id.SPZ, "field 'SPZ'", TextView.class);
    target.carName = Utils.findOptionalViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
    target.driver = Utils.findOptionalViewAsType(source, R.id.driver, "field 'driver'", TextView.class);
    target.road = Utils.findOptionalViewAsType(source, R.id.road, "field 'road'", TextView.class);
    target.fuel = Utils.findOptionalViewAsType(source, R.id.fuel, "field 'fuel'", TextView.class);
    target.speed = Utils.findOptionalViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
  }

  @Override
  public void unbind() {
    UnitsAdapter.ViewHolder target = this.target;
    // The first unbind clears the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLevel0 = null;
    target.textLevel1 = null;
    target.textLevel2 = null;
    target.separator01 = null;
    target.separator12 = null;
    target.carIcon = null;
    target.SPZ = null;
    target.carName = null;
    target.driver = null;
    target.road = null;
    target.fuel = null;
    target.speed = null;
  }
}
