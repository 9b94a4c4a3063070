package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import sk.valretix.tssproteng.R;

public class NotificationsViewHolder_ViewBinding implements Unbinder {
  public NotificationsViewHolder_ViewBinding(NotificationsViewHolder target, View source) {
    target.image = butterknife.internal.Utils.e(source, R.id.image, "field 'image'", ImageView.class);
    target.title = butterknife.internal.Utils.e(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.time = butterknife.internal.Utils.e(source, butterknife.R.id.time, "field 'time'", TextView.class);
    target.unitInfo = butterknife.internal.Utils.e(source, R.id.unit_info, "field 'unitInfo'", TextView.class);
    target.description = butterknife.internal.Utils.e(source, R.id.description, "field 'description'", TextView.class);
    target.arrow = butterknife.internal.Utils.e(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.opened = butterknife.internal.Utils.e(source, R.id.opened, "field 'opened'", ImageView.class);
  }
}
