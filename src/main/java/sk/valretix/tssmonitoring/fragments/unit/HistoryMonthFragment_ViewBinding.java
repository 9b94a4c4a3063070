package sk.valretix.tssmonitoring.fragments.unit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class HistoryMonthFragment_ViewBinding implements Unbinder {
  public HistoryMonthFragment_ViewBinding(final HistoryMonthFragment target, View source) {
    target.calendarDateDisplay = Utils.e(source, R.id.calendar_date_display, "field 'calendarDateDisplay'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.calendar_grid, "field 'calendarGrid' and method 'goToHistoryList'");
    target.calendarGrid = Utils.castView(view, R.id.calendar_grid, "field 'calendarGrid'", GridView.class);
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        target.goToHistoryList(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_next_button, "field 'calendarNextButton' and method 'moveMonth'");
    target.calendarNextButton = Utils.castView(view, R.id.calendar_next_button, "field 'calendarNextButton'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveMonth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_prev_button, "method 'moveMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveMonth(v);
      }
    });
  }
}
