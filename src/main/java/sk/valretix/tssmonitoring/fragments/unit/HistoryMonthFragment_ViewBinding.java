/*
 * Connects HistoryMonthFragment to its layout. The constructor finds the date header, the grid and
 * the next arrow and stores them on the fragment. It also sends grid item taps to goToHistoryList
 * and taps on either arrow to moveMonth. unbind reverses this by clearing the fields and removing
 * the listeners, and it can run only once per binding.
 */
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
  private HistoryMonthFragment target;

  /**
   * The bound views are kept here so that unbind can still remove their listeners after the
   * fragment's fields have been cleared.
   */
  private View viewCalendarGrid;

  private View viewCalendarNextButton;

  private View viewCalendarPrevButton;

  public HistoryMonthFragment_ViewBinding(final HistoryMonthFragment target, View source) {
    this.target = target;

    target.calendarDateDisplay = Utils.findRequiredViewAsType(source, R.id.calendar_date_display, "field 'calendarDateDisplay'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.calendar_grid, "field 'calendarGrid' and method 'goToHistoryList'");
    target.calendarGrid = Utils.castView(view, R.id.calendar_grid, "field 'calendarGrid'", GridView.class);
    viewCalendarGrid = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        target.goToHistoryList(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_next_button, "field 'calendarNextButton' and method 'moveMonth'");
    target.calendarNextButton = Utils.castView(view, R.id.calendar_next_button, "field 'calendarNextButton'", ImageView.class);
    viewCalendarNextButton = view;
    // DebouncingOnClickListener ignores a click that comes too soon after a previous one, so rapid
    // taps do not each call moveMonth.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveMonth(v);
      }
    });
    // The previous arrow has no field on the fragment, only the click handler. moveMonth tells the
    // two arrows apart by view id.
    view = Utils.findRequiredView(source, R.id.calendar_prev_button, "method 'moveMonth'");
    viewCalendarPrevButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveMonth(v);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryMonthFragment target = this.target;
    // A second call fails because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarDateDisplay = null;
    target.calendarGrid = null;
    target.calendarNextButton = null;

    ((AdapterView<?>) viewCalendarGrid).setOnItemClickListener(null);
    viewCalendarGrid = null;
    viewCalendarNextButton.setOnClickListener(null);
    viewCalendarNextButton = null;
    viewCalendarPrevButton.setOnClickListener(null);
    viewCalendarPrevButton = null;
  }
}
