/*
 * Connects a calendar cell's ViewHolder to its layout. The constructor finds the day label and the
 * trace-count TextView in the given view and stores them on the holder, and unbind clears both
 * fields.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class HistoryMonthFragment$CalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryMonthFragment.CalendarAdapter.ViewHolder target;

  public HistoryMonthFragment$CalendarAdapter$ViewHolder_ViewBinding(
      HistoryMonthFragment.CalendarAdapter.ViewHolder target, View source) {
    this.target = target;

    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.traceCount = Utils.findRequiredViewAsType(source, R.id.trace_count, "field 'traceCount'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryMonthFragment.CalendarAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day = null;
    target.traceCount = null;
  }
}
