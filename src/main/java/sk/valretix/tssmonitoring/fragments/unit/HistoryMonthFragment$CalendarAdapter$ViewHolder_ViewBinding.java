package sk.valretix.tssmonitoring.fragments.unit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class HistoryMonthFragment$CalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HistoryMonthFragment$CalendarAdapter$ViewHolder_ViewBinding(
      HistoryMonthFragment.CalendarAdapter.ViewHolder target, View source) {
    target.day = Utils.e(source, R.id.day, "field 'day'", TextView.class);
    target.traceCount = Utils.e(source, R.id.trace_count, "field 'traceCount'", TextView.class);
  }
}
