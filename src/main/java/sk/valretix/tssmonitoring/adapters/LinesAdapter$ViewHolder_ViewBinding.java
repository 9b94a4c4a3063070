package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import sk.valretix.tssproteng.R;

public class LinesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LinesAdapter$ViewHolder_ViewBinding(LinesAdapter.ViewHolder target, View source) {
    target.key = butterknife.internal.Utils.e(source, R.id.key, "field 'key'", TextView.class);
    target.callIcon = butterknife.internal.Utils.e(source, R.id.call_icon, "field 'callIcon'", ImageView.class);
    target.value = butterknife.internal.Utils.e(source, R.id.value, "field 'value'", TextView.class);
    target.valueButton = butterknife.internal.Utils.e(source, R.id.value_button, "field 'valueButton'", ConstraintLayout.class);
  }
}
