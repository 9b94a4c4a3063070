/*
 * Binds the four views of a line row to a LinesAdapter holder by looking each id up in the row,
 * and nulls them again on unbind. Every lookup is required, so a row layout lacking any of these
 * ids fails when the holder is created.
 */
package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class LinesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LinesAdapter.ViewHolder target;

  public LinesAdapter$ViewHolder_ViewBinding(LinesAdapter.ViewHolder target, View source) {
    this.target = target;
    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
    target.callIcon = Utils.findRequiredViewAsType(source, R.id.call_icon, "field 'callIcon'", ImageView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.valueButton = Utils.findRequiredViewAsType(source, R.id.value_button, "field 'valueButton'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LinesAdapter.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.callIcon = null;
    target.value = null;
    target.valueButton = null;
  }
}
