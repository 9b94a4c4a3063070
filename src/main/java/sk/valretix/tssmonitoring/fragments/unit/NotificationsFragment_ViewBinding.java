/*
 * Binds NotificationsFragment's notificationList field to the RecyclerView with that id in the
 * inflated layout, and clears the field on unbind, which may run only once.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  public NotificationsFragment_ViewBinding(final NotificationsFragment target, View source) {
    this.target = target;

    target.notificationList = Utils.findRequiredViewAsType(source, R.id.notificationList, "field 'notificationList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationList = null;
  }
}
