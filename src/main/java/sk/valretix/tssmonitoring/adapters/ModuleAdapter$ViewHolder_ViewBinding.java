/*
 * Connects the icon, arrow and text views of a module row to a ModuleAdapter holder through
 * required lookups, and nulls those fields again on unbind; a layout missing one of the ids fails
 * when the holder is built.
 */
package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class ModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModuleAdapter.ViewHolder target;

  public ModuleAdapter$ViewHolder_ViewBinding(ModuleAdapter.ViewHolder target, View source) {
    this.target = target;
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ModuleAdapter.ViewHolder target = this.target;
    // Unbind works once; the target is cleared here, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.arrow = null;
    target.text = null;
  }
}
