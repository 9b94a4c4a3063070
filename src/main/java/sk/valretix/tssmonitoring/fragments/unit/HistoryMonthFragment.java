/*
 * Shows one month of a unit's drive history as a six-week calendar grid and marks the days that
 * have recorded drives. The month comes from the activity's selected date. onResume and every
 * month change call loadTraceDays, which asks the API for that month's drives book, stores the
 * found day numbers in traceDaysByMonth under a year-month key, and then rebuilds the grid.
 * CalendarAdapter draws each cell from a list of 42 Calendars and reads traceDaysByMonth to decide
 * whether to show the trace marker. Tapping a past day makes it the selected date and opens
 * HistoryFragment. Swipes and the arrow buttons move the month, but the forward swipe is blocked
 * and the next arrow is hidden while the current month is shown.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.di.ApiService;
import sk.valretix.tssmonitoring.model.DrivesBook.Datum;
import sk.valretix.tssmonitoring.model.DrivesBook.DrivesBook;
import sk.valretix.tssmonitoring.utils.SwipeListener;
import sk.valretix.tssproteng.R;

public class HistoryMonthFragment extends Fragment {

    /**
     * Produces the year-month key, four year digits then two month digits, used both to store and
     * to look up trace days.
     */
    private static final SimpleDateFormat monthKeyFormat = new SimpleDateFormat("yyyyMM");

    @BindView(R.id.calendar_grid)
    GridView calendarGrid;
    @BindView(R.id.calendar_next_button)
    ImageView calendarNextButton;
    @BindView(R.id.calendar_date_display)
    TextView calendarDateDisplay;

    SharedPreferences preferences;
    ApiService apiService;

    private CalendarAdapter adapter;
    private UnitActivity activity;
    private BaseApp app;
    /**
     * Day-of-month numbers that have drive data, keyed by monthKeyFormat. Entries are kept for the
     * fragment's life and replaced when that month is loaded again.
     */
    private HashMap<String, Set<Integer>> traceDaysByMonth;
    private Dialog loadingDialog;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter starts with no days. Cells appear only after the first load finishes,
        // whether or not it succeeds, because both callbacks call updateCalendarGrid.
        adapter = new CalendarAdapter();
        calendarGrid.setAdapter(adapter);

        // The dialog is built here, which runs before onResume, because loadTraceDays shows it.
        // The user cannot cancel it; only the request callbacks hide it.
        loadingDialog = new Dialog(activity);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.pop_out_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        loadingDialog.show();

        // Swiping right goes one month back. Swiping left goes forward only while the selected
        // month is not the current month, which matches the hidden next arrow.
        calendarGrid.setOnTouchListener(new SwipeListener(activity,true) {
            @Override
            public void onSwipeRight() {
                changeMonth(false);
            }
            @Override
            public void onSwipeLeft() {
                Calendar calendar = Calendar.getInstance();
                if(activity.getSelectedDate().get(Calendar.YEAR) != calendar.get(Calendar.YEAR) || activity.getSelectedDate().get(Calendar.MONTH) != calendar.get(Calendar.MONTH)){
                    changeMonth(true);
                }
            }
        });

        // Hides the next arrow when the selected date is in the current year and month, so the
        // user cannot move into future months.
        Calendar calendar = Calendar.getInstance();
        if(activity.getSelectedDate().get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && activity.getSelectedDate().get(Calendar.MONTH) == calendar.get(Calendar.MONTH)){
            calendarNextButton.setVisibility(View.INVISIBLE);
        }else{
            calendarNextButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        loadTraceDays();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_history_month, container, false);
        ButterKnife.bind(this, view);
        // The hosting activity must be a UnitActivity. It supplies the selected date, the view
        // model with the unit id, and fragment navigation.
        activity = (UnitActivity) getActivity();
        app = (BaseApp) activity.getApplicationContext();
        // Injection fills apiService and preferences; loadTraceDays uses apiService.
        app.getAppComponent().injectHistoryMonthFragment(this);
        traceDaysByMonth = new HashMap<>();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog, which may still be showing if a request is pending.
        loadingDialog.dismiss();
    }

    @OnClick({R.id.calendar_next_button, R.id.calendar_prev_button})
    public void moveMonth(View view){
        // The previous arrow moves one month back and the next arrow one month forward. The next
        // arrow is invisible in the current month, so it cannot be used there.
        switch (view.getId()){
            case R.id.calendar_prev_button:
                changeMonth(false);
                break;
            case R.id.calendar_next_button:
                changeMonth(true);
                break;
        }
    }

    @OnItemClick(R.id.calendar_grid)
    public void goToHistoryList(int position){
        Calendar now = Calendar.getInstance();
        // Only cells whose Calendar instant lies before the current moment open the history list,
        // so future days are ignored. Each cell keeps the time of day of the selected date it was
        // cloned from.
        if(now.after(adapter.getItem(position))) {
            activity.setSelectedDate(adapter.getItem(position));
            activity.attachFragment(new HistoryFragment());
        }
    }

    private void loadTraceDays() {
        // The month key is taken when the request starts. The response is therefore stored under
        // the month that was requested, even if the user has moved to another month by then.
        String month = monthKeyFormat.format(activity.getSelectedDate().getTime());
        Set<Integer> foundDays = new HashSet<>();
        loadingDialog.show();
        Calendar minCalendar = (Calendar)activity.getSelectedDate().clone();
        // The range starts on the first day of the selected month at 00:00:00. set leaves the
        // millisecond field unchanged, and the later division by 1000 drops it.
        minCalendar.set(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH), 1, 0, 0, 0);
        Calendar maxCalendar = (Calendar)activity.getSelectedDate().clone();
        // The range ends on the last day of the month at 23:59:59. getActualMaximum makes a 30-day
        // month end on day 30 and February end on day 28 or 29.
        maxCalendar.set(maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH), maxCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59);
        // Both bounds are sent to the API as Unix seconds, that is, milliseconds divided by 1000.
        apiService.getDrivesBookInfo(activity.getViewModel().getUnitId(), minCalendar.getTimeInMillis()/1000L, maxCalendar.getTimeInMillis()/1000)
            .enqueue(new Callback<DrivesBook>() {
                @Override
                public void onResponse(Call<DrivesBook> call, Response<DrivesBook> response) {
                    loadingDialog.hide();
                    if(response.isSuccessful()){
                        for(Datum day : response.body().getResponse().getData()){
                            // The day number is the third dash-separated part of each entry's day
                            // string, so a value whose third part is 17 yields 17. A string with
                            // fewer than three parts throws here.
                            int dayNumber = Integer.parseInt(day.getDay().split("-")[2]);
                            if(!foundDays.contains(dayNumber)){
                                foundDays.add(dayNumber);
                            }
                        }
                    }
                    // An unsuccessful response still stores an empty set, which clears old markers
                    // for that month. onFailure stores nothing and keeps whatever was cached.
                    traceDaysByMonth.put(month,foundDays);
                    updateCalendarGrid();

                }

                @Override
                public void onFailure(Call<DrivesBook> call, Throwable t) {
                    loadingDialog.hide();
                    updateCalendarGrid();
                }
            });

    }

    private void changeMonth(boolean increment){
        if(increment){
            activity.getSelectedDate().add(Calendar.MONTH, 1);
        }else{
            activity.getSelectedDate().add(Calendar.MONTH, -1);
        }
        Calendar calendar = Calendar.getInstance();
        if(activity.getSelectedDate().get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && activity.getSelectedDate().get(Calendar.MONTH) == calendar.get(Calendar.MONTH)){
            calendarNextButton.setVisibility(View.INVISIBLE);
        }else{
            calendarNextButton.setVisibility(View.VISIBLE);
        }
        loadTraceDays();
    }

    /**
     * Builds 42 consecutive days (six rows of seven), starting on the Monday on or before the
     * first of the selected month, and hands them to the adapter.
     */
    private void updateCalendarGrid(){
        ArrayList<Calendar> days = new ArrayList<>();
        Calendar calendar = (Calendar)activity.getSelectedDate().clone();
        // LLLL is the stand-alone month name, so the header shows the month name followed by the
        // year.
        SimpleDateFormat formatter = new SimpleDateFormat("LLLL yyyy");
        calendarDateDisplay.setText(formatter.format(calendar.getTime()));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Converts DAY_OF_WEEK (Sunday 1, Monday 2) into days since Monday: Monday 0, Saturday 5,
        // and Sunday -1, which becomes 6. If the first of the month is a Wednesday (4), the result
        // is 2, and the grid steps back two days to start on Monday.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if(dayOfWeek < 0)dayOfWeek = 6;
        calendar.add(Calendar.DAY_OF_MONTH,-dayOfWeek);
        while(days.size()<42){
            days.add((Calendar)calendar.clone());
            calendar.add(Calendar.DAY_OF_MONTH,1);
        }
        ((CalendarAdapter)calendarGrid.getAdapter()).setDays(days);
    }

    /**
     * Feeds the grid from the list given to setDays, with each position mapping directly to a list
     * index. Cells outside the selected month stay in the list but are drawn invisible, so each
     * column keeps its weekday.
     */
    class CalendarAdapter extends BaseAdapter {

        private ArrayList<Calendar> days = new ArrayList<>();

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public Calendar getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A recycled cell carries its ViewHolder as its tag. A new cell is inflated and tagged
            // once.
            if(convertView != null){
                holder = (ViewHolder)convertView.getTag();
            }else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_calendar_day, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            Calendar calendar = getItem(position);
            // Only the month field is compared, not the year. The 42 cells span at most three
            // consecutive months, so no other cell has the same month.
            if(calendar.get(Calendar.MONTH) == activity.getSelectedDate().get(Calendar.MONTH)) {
                holder.day.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                convertView.setVisibility(View.VISIBLE);

                // Today is matched by day of year and year. Every branch below sets both the
                // background and the text color, because a recycled cell may still carry another
                // day's style.
                if(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR) && Calendar.getInstance().get(Calendar.YEAR) == calendar.get(Calendar.YEAR)){
                    //current date
                    holder.day.setBackgroundResource(R.drawable.circle_day_current);
                    holder.day.setTextColor(app.getResources().getColor(R.color.item_color));
                }else{
                    holder.day.setTextColor(app.getResources().getColor(R.color.white));
                    // Position 0 is a Monday, so columns 5 and 6 are Saturday and Sunday.
                    switch(position % 7){
                        case 5:
                        case 6:
                            //weekend
                            holder.day.setBackgroundResource(R.drawable.circle_day_weekend);
                            break;
                        default:
                            holder.day.setBackgroundResource(R.drawable.circle_day_normal);
                            break;
                    }
                }

                String month = monthKeyFormat.format(calendar.getTime());
                // The trace marker shows only when this month's cached set contains the day. While
                // the month has no cache entry, the marker stays hidden.
                if(traceDaysByMonth.get(month) != null) {
                    if (traceDaysByMonth.get(month).contains(calendar.get(Calendar.DAY_OF_MONTH))) {
                        holder.traceCount.setVisibility(View.VISIBLE);
                    } else {
                        holder.traceCount.setVisibility(View.INVISIBLE);
                    }
                }else{
                    holder.traceCount.setVisibility(View.INVISIBLE);
                }
            }else{
                // The cell is made invisible rather than gone, so it still takes up its place in
                // the grid.
                convertView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        /**
         * Replaces the list reference, not its contents, and tells the grid to redraw.
         */
        void setDays(ArrayList<Calendar> days){
            this.days = days;
            notifyDataSetChanged();
        }

        /**
         * Holds one cell's day label and trace marker, found once by ButterKnife when the cell is
         * inflated.
         */
        class ViewHolder{
            @BindView(R.id.day)
            TextView day;
            @BindView(R.id.trace_count)
            TextView traceCount;

            ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }
    }
}
