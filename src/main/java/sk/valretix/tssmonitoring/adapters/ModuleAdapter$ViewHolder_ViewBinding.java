package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;

public class ModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ModuleAdapter$ViewHolder_ViewBinding(ModuleAdapter.ViewHolder target, View source) {
    target.icon = butterknife.internal.Utils.e(source, R.id.icon, "field 'icon'", ImageView.class);
    target.arrow = butterknife.internal.Utils.e(source, sk.valretix.tssproteng.R.id.arrow, "field 'arrow'", ImageView.class);
    target.text = butterknife.internal.Utils.e(source, R.id.text, "field 'text'", TextView.class);
  }
}
