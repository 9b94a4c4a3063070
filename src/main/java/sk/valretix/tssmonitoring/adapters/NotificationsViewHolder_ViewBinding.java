/*
 * Wires the seven views of a notification row into a NotificationsViewHolder with required
 * lookups, so a layout lacking any of these ids fails when the holder is built, and clears all
 * seven fields again on unbind.
 */
package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class NotificationsViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null.
   */
  private NotificationsViewHolder target;

  public NotificationsViewHolder_ViewBinding(NotificationsViewHolder target, View source) {
    this.target = target;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.unitInfo = Utils.findRequiredViewAsType(source, R.id.unit_info, "field 'unitInfo'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.opened = Utils.findRequiredViewAsType(source, R.id.opened, "field 'opened'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationsViewHolder target = this.target;
    // A second unbind throws here instead of clearing an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.time = null;
    target.unitInfo = null;
    target.description = null;
    target.arrow = null;
    target.opened = null;
  }
}
