/*
 * Shows one day's trips, stops and pauses for the unit selected in UnitActivity as a list with a
 * summary row. It also lets the user step between days, open detail or month views, and start
 * fuelling or drive-editing actions. onCreateView binds the views; onActivityCreated builds the
 * adapter, the row swipe listener and the loading dialog; onResume then calls loadDrives. The
 * request callback converts the server data into HistoryEntry items and calls updateSummary, which
 * writes the header and totals and hands the items to the adapter. The selected date is a Calendar
 * owned by the activity and changed in place by moveDate.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import shared.data.store.holder.DataHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.activities.EditDriveActivity;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.adapters.HistoryAdapter;
import sk.valretix.tssmonitoring.items.DriveItem;
import sk.valretix.tssmonitoring.items.HistoryEntry;
import sk.valretix.tssmonitoring.items.StopItem;
import sk.valretix.tssmonitoring.di.ApiService;
import sk.valretix.tssmonitoring.model.Drives.Datum;
import sk.valretix.tssmonitoring.model.Drives.Drives;
import sk.valretix.tssmonitoring.model.Requests.DefaultRequest;
import sk.valretix.tssmonitoring.model.Units.Person;
import sk.valretix.tssmonitoring.model.UserInfo.Permission;
import sk.valretix.tssmonitoring.utils.RowSwipeListener;
import sk.valretix.tssproteng.R;

public class HistoryFragment extends Fragment {

    /**
     * A day is sent to the server as eight digits: year, month, then day.
     */
    private static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Header format: day and month without leading zeros, then the four-digit year.
     */
    private static final SimpleDateFormat displayDateFormat = new SimpleDateFormat("d. M. yyyy");

    /**
     * Entries of the displayed day, replaced as a whole by each successful load; list row
     * positions and swipe positions index into this list.
     */
    private List<HistoryEntry> items;

    private HistoryAdapter adapter;


    SharedPreferences preferences;
    private UnitActivity activity;
    private RowSwipeListener swipeListener;
    ApiService apiService;
    /**
     * Non-cancelable overlay shown while each loadDrives request is in flight.
     */
    private Dialog loadingDialog;

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.history_date_display)
    TextView historyDateDisplay;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.summary)
    ConstraintLayout summary;
    @BindView(R.id.history_next_button)
    LinearLayout historyNextButton;
    @BindView(R.id.history_prev_button)
    LinearLayout historyPrevButton;
    @BindView(R.id.summary_icon)
    ImageView summaryIcon;
    @BindView(R.id.consumption)
    TextView consumption;

    private BaseApp app;

    /**
     * Requests the entries for the activity's selected date and unit, keeping the loading dialog
     * up until a callback runs; a new request is made on every resume and every date step.
     */
    private void loadDrives() {
        loadingDialog.show();
        DefaultRequest defaultRequest = new DefaultRequest(compactDateFormat.format(activity.getSelectedDate().getTime()), activity.getViewModel().getUnitId());
        Call<Drives> call = apiService.getOnlineDrives(defaultRequest);
        call.enqueue(new Callback<Drives>() {
            @Override
            public void onResponse(Call<Drives> drivesCall, Response<Drives> response) {
                // The dialog is dismissed before the isAdded check so it closes even when the
                // fragment has been detached meanwhile; getResources below needs an attached
                // fragment.
                if (!response.isSuccessful()) {
                    HistoryFragment.this.loadingDialog.dismiss();
                    if (!HistoryFragment.this.isAdded()) {
                        return;
                    }
                    // HTTP 403 gets its own forbidden dialog; any other non-success code goes to
                    // showError.
                    if (response.raw().code() == 403) {
                        new AlertDialog.Builder(HistoryFragment.this.activity)
                                .setTitle(HistoryFragment.this.getResources().getString(R.string.forbidden))
                                .setMessage(HistoryFragment.this.getResources().getString(R.string.forbidden_detail))
                                .setPositiveButton("OK", null)
                                .setCancelable(true)
                                .create()
                                .show();
                        return;
                    }
                    HistoryFragment.this.showError();
                    return;
                }
                Drives drives = response.body();
                // Each datum becomes one entry, in server order; a type other than stop, drive or
                // pause is skipped.
                List<HistoryEntry> entries = new ArrayList<>();
                Iterator<Datum> iterator = drives.getResponse().getData().iterator();
                while (iterator.hasNext()) {
                    Integer driveType;
                    Datum datum = iterator.next();
                    switch (datum.getType()) {
                        case "stop": {
                            Integer id = datum.getCounter();
                            String address = datum.getGeoLocalization();
                            // A stop takes its time from getTimestamp and is flagged as having a
                            // fuel import when that value is non-null and non-empty.
                            StopItem stopItem = new StopItem(id, address, datum.hasGps(), datum.getGps(), datum.getTimestamp(), datum.getTime(), (datum.getFuelImport() != null && !datum.getFuelImport().isEmpty()));
                            entries.add(stopItem);
                            break;
                        }
                        case "drive": {
                            boolean hasGps = datum.hasGps();
                            String reportId = datum.getPkReportId();
                            Double distance = datum.getDriveLength();
                            Double consumption = datum.getConsumption();
                            Integer startTime = datum.getStartTimestamp();
                            Integer endTime = datum.getEndTimestamp();
                            Integer driveTime = datum.getDriveTime();
                            Person driver = datum.getDriver();
                            // Drive type codes: a null type gives 4, the literal "bussiness" gives
                            // 0, and any other value gives 1.
                            if (datum.getDriveType() == null) {
                                // drive without a type
                                driveType = 4;
                            } else {
                                boolean isBusiness = Objects.equals(datum.getDriveType(), "bussiness");
                                driveType = isBusiness ? 0 : 1;
                            }
                            Integer speed = datum.getSpeed();
                            String startLocation = datum.getStartGeoLocalization();
                            String endLocation = datum.getEndGeoLocalization();
                            // Edit rights come per drive from the server's permission list, not
                            // from the user's global permissions.
                            boolean canEdit = datum.getPermissions().contains(Permission.EDIT);
                            DriveItem driveItem = new DriveItem(hasGps, reportId, distance, consumption, startTime, endTime, driveTime, driver, driveType, speed, startLocation, endLocation, canEdit);
                            entries.add(driveItem);
                            break;
                        }
                        case "pause": {
                            Integer id = datum.getCounter();
                            String address = datum.getGeoLocalization();
                            // A pause uses the same StopItem class, but its time comes from
                            // getStartTimestamp. It also carries a time color and a consumption,
                            // which updateSummary adds to the fuel total.
                            StopItem stopItem = new StopItem(id, address, datum.hasGps(), datum.getGps(), datum.getStartTimestamp(), datum.getTime(), (datum.getFuelImport() != null && !datum.getFuelImport().isEmpty()), datum.getTimeColor(), datum.getConsumption());
                            entries.add(stopItem);
                            break;
                        }
                    }
                }
                // The list is swapped in only after the loop ends, so updateSummary never sees a
                // partly built day.
                HistoryFragment.this.items = entries;
                HistoryFragment.this.updateSummary();
                HistoryFragment.this.loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Drives> drivesCall, Throwable throwable) {
                // Network and conversion failures land here; the loading dialog closes before
                // showError opens its own dialog.
                HistoryFragment.this.loadingDialog.dismiss();
                HistoryFragment.this.showError();
            }
        });
    }

    /**
     * Writes the date header and totals from items, then pushes items into the adapter, so it must
     * run after every load even when the day is empty.
     */
    private void updateSummary() {
        String date;
        Calendar calendar = Calendar.getInstance();
        // calendar is moved back one day so the yesterday branch can compare year and day of year
        // with the selected date.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // Today and yesterday wrap the formatted date in their own string resources; any other day
        // shows the date alone.
        if (this.app.isToday(this.activity.getSelectedDate())) {
            date = this.activity.getResources().getString(R.string.today_date, displayDateFormat.format(this.activity.getSelectedDate().getTime()));
        } else if (this.activity.getSelectedDate().get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && this.activity.getSelectedDate().get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            date = this.activity.getResources().getString(R.string.yesterday_date, displayDateFormat.format(this.activity.getSelectedDate().getTime()));
        } else {
            date = displayDateFormat.format(this.activity.getSelectedDate().getTime());
        }
        this.historyDateDisplay.setText(date);
        // An empty or null list hides the summary and its icon; the adapter still receives the
        // list at the end.
        if (this.items != null && !this.items.isEmpty()) {
            this.summary.setVisibility(View.VISIBLE);
            this.summaryIcon.setVisibility(View.VISIBLE);
            long seconds = 0L;
            double kilometers = 0.0D;
            double fuelConsumption = 0.0D;
            boolean hasConsumption = false;
            for (HistoryEntry item : this.items) {
                // Drive items add distance, time and consumption, each skipped when null; every
                // other entry is cast to StopItem and only pauses add their consumption.
                if (item instanceof DriveItem) {
                    DriveItem drive = (DriveItem) item;
                    if (drive.getDistance() != null)
                        kilometers += drive.getDistance();
                    if (drive.getDriveTime() != null)
                        seconds += drive.getDriveTime();
                    if (drive.getConsumption() != null) {
                        fuelConsumption += drive.getConsumption();
                        hasConsumption = true;
                    }
                } else {
                    StopItem stop = (StopItem) item;
                    if (stop.isPause() && item.getConsumption() != null) {
                        fuelConsumption += item.getConsumption();
                        hasConsumption = true;
                    }
                }
            }
            // Example: 5025 seconds gives 5025 / 3600 = 1 hour and (5025 mod 3600) / 60 = 23
            // minutes, shown with the distance as " 12.3 km // 1 h 23 m".
            long hours = seconds / 3600L;
            long minutes = seconds % 3600L / 60L;
            this.total.setText(" " + formatKm(kilometers) + String.format(" // %d h %d m", hours, minutes));
            // Consumption shows only if at least one entry had a value. The per-100 km figure
            // stays 0 when no distance was driven; for example, 3.0 over 40 km gives 3.0 / 40 *
            // 100 = 7.5.
            if (hasConsumption) {
                double consumptionPercent = 0.0D;
                if (kilometers > 0.0D)
                    consumptionPercent = fuelConsumption / kilometers * 100.0D;
                this.consumption.setText(this.activity.getResources().getString(R.string.consumption, fuelConsumption, consumptionPercent));
                this.consumption.setVisibility(View.VISIBLE);
            } else {
                this.consumption.setVisibility(View.GONE);
            }
            // With fewer than two entries, the summary row stays visible but its icon is hidden.
            if (this.items.size() < 2)
                this.summaryIcon.setVisibility(View.GONE);
        } else {
            this.summary.setVisibility(View.GONE);
            this.summaryIcon.setVisibility(View.GONE);
        }
        this.adapter.setItems(this.items);
    }


    /**
     * Whole numbers print without decimals: 12.0 gives "12 km". Others keep one decimal: 12.34
     * gives "12.3 km". A value that rounds to .0, such as 12.04, has its ".0" or ",0" stripped to
     * "12 km", whichever decimal separator the locale uses.
     */
    private String formatKm(double km) {
        if (km == (long) km)
            return String.format("%d km", (long) km);
        return String.format("%.1f km", km).replaceAll("[.,]0 km$", " km");
    }

    /**
     * Passes the entries that have detail to HistoryDetailFragment through DataHolder under
     * DRIVES, with POSITION as an index into that filtered list; position -1 means the summary row
     * was tapped.
     */
    private void openDetail(int position) {
        List<HistoryEntry> detailEntries;
        if (this.items == null) {
            return;
        }
        // From the summary, POSITION is stored as -1, and the detail view opens only when more
        // than one entry has detail.
        if (position == -1) {
            detailEntries = new ArrayList<HistoryEntry>();
            for (HistoryEntry entry : this.items) {
                if (entry.hasDetail())
                    detailEntries.add(entry);
            }
            if (!detailEntries.isEmpty()) {
                if (detailEntries.size() > 1) {
                    DataHolder.getInstance().put("DRIVES", detailEntries);
                    DataHolder.getInstance().put("POSITION", -1);
                    this.activity.attachFragment(new HistoryDetailFragment());
                }
            }
        } else {
            // selected maps a row index to an index in the filtered list. If rows 1 and 3 have
            // detail and row 3 is clicked, the list holds two entries and selected is 1. Matching
            // uses equals, so among equal entries the last one wins.
            int selected = 0;
            HistoryEntry clickedItem = this.items.get(position);
            detailEntries = new ArrayList<HistoryEntry>();
            for (HistoryEntry entry : this.items) {
                if (entry.hasDetail()) {
                    detailEntries.add(entry);
                    if (clickedItem.equals(entry))
                        selected = detailEntries.size() - 1;
                }
            }
            if (!detailEntries.isEmpty()) {
                DataHolder.getInstance().put("DRIVES", detailEntries);
                DataHolder.getInstance().put("POSITION", selected);
                this.activity.attachFragment(new HistoryDetailFragment());
            }
        }
    }

    /**
     * Chooses the message by network availability, so a lost connection reads differently from
     * other failures.
     */
    private void showError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        if (this.app.isNetworkAvailable()) {
            builder.setMessage(this.activity.getResources().getString(R.string.unexpected_error));
        } else {
            builder.setMessage(this.activity.getResources().getString(R.string.no_internet));
        }
        builder.setPositiveButton("OK", null);
        builder.setCancelable(true);
        builder.create().show();
    }

    @Override
    public void onResume() {
        // Reloads on each resume, including on return from another screen. The touch listener
        // added here is removed in onPause, so it is registered exactly once while the fragment is
        // resumed.
        super.onResume();
        loadDrives();
        this.list.addOnItemTouchListener(this.swipeListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs before onResume, which needs the adapter, swipe listener and loading dialog created
        // here.
        super.onActivityCreated(savedInstanceState);
        this.adapter = new HistoryAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
        this.list.setLayoutManager(llm);
        this.list.setItemAnimator(new DefaultItemAnimator());
        this.list.setAdapter(this.adapter);

        // list row swiper
        this.swipeListener = new RowSwipeListener(this.activity, this.list);
        // A tap opens detail only for entries that report having it.
        swipeListener.setRowClickListener(new RowSwipeListener.RowActionListener() {
            @Override
            public void onRowClicked(int position) {
                if (HistoryFragment.this.items.get(position).hasDetail())
                    HistoryFragment.this.openDetail(position);
            }

            @Override
            public void onRowSwiped(int position, int direction) {

            }
        });
        // These two option views are revealed under a swiped row; the lambda below receives the id
        // of the one tapped and the row position.
        this.swipeListener.setSwipeOptionViews(R.id.add_fuelling, R.id.edit_drive);
        this.swipeListener.setSwipeable(R.id.rowFG, R.id.rowBG
                , (id, position) -> {
                    // Fuelling is refused at position 0 and for pauses; a stop that already has a
                    // fuel import gets a notice instead.
                    if (id == R.id.add_fuelling) {
                        if (position != 0 && !((StopItem) items.get(position)).isPause()) {
                            if (((StopItem) items.get(position)).hasFuelImport()) {
                                Toast.makeText(getActivity(),
                                        activity.getResources().getString(R.string.add_fuelling_already), Toast.LENGTH_SHORT).show();
                            } else {
                                // The stop's address and timestamp are stored in DataHolder under
                                // ADDRESS and TIME, then the bottom navigation is switched to the
                                // fuelling item.
                                DataHolder.getInstance().put("ADDRESS", ((StopItem) items.get(position)).getAddress());
                                DataHolder.getInstance().put("TIME", ((StopItem) items.get(position)).getTimestamp());
                                activity.getBottomNavigation().setSelectedItemId(R.id.action_fuelling);
                            }
                        } else {
                            Toast.makeText(getActivity(),
                                    activity.getResources().getString(R.string.add_fuelling_cannot), Toast.LENGTH_SHORT).show();
                        }
                    } else if (id == R.id.edit_drive) {
                        // Editing needs the per-drive canEdit flag set in loadDrives; the drive's
                        // id goes to EditDriveActivity as the "id" extra.
                        if (((DriveItem) items.get(position)).canEdit()) {
                            Intent intent = new Intent(app, EditDriveActivity.class);
                            intent.putExtra("id", ((DriveItem) items.get(position)).getId());
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(),
                                    activity.getResources().getString(R.string.edit_no_permission), Toast.LENGTH_SHORT).show();
                        }

                    }
                }
        );

        // Built once here and shown by loadDrives; because it is non-cancelable, only the request
        // callbacks close it.
        this.loadingDialog = new Dialog(this.activity);
        this.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.loadingDialog.setContentView(R.layout.pop_out_loading);
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @OnClick({R.id.history_date_display})
    public void goToMonthDisplay() {
        // The month view needs the user's HISTORY permission; without it, the tap does nothing.
        if (this.app.getUserInfo().getPermissions().contains(Permission.HISTORY)) {
            this.activity.attachFragment(new HistoryMonthFragment());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_history, container, false);
        // ButterKnife.bind fills the @BindView fields and click handlers before any of them are
        // used below.
        ButterKnife.bind(this, rootView);
        this.activity = (UnitActivity) getActivity();
        this.app = (BaseApp) this.activity.getApplicationContext();
        this.app.getAppComponent().injectHistoryFragment(this);
        items = new ArrayList<>();
        // Without the HISTORY permission, both day arrows are hidden, so the user stays on the
        // selected date.
        if (!this.app.getUserInfo().getPermissions().contains(Permission.HISTORY)) {
            this.historyPrevButton.setVisibility(View.GONE);
            this.historyNextButton.setVisibility(View.GONE);
        }
        Calendar today = Calendar.getInstance();
        // The next arrow is hidden when the selected date is today, so the arrows cannot move the
        // date past today.
        if (this.activity.getSelectedDate().get(Calendar.YEAR) == today.get(Calendar.YEAR) && this.activity.getSelectedDate().get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            this.historyNextButton.setVisibility(View.GONE);
        }
        return rootView;
    }

    @OnClick({R.id.history_next_button, R.id.history_prev_button})
    public void moveDate(View view) {
        switch (view.getId()) {
            case R.id.history_prev_button:
                // The activity's Calendar is changed in place, so the activity holds the new day
                // as well.
                this.activity.getSelectedDate().add(Calendar.DAY_OF_YEAR, -1);
                break;
            case R.id.history_next_button:
                this.activity.getSelectedDate().add(Calendar.DAY_OF_YEAR, 1);
                break;
        }
        Calendar today = Calendar.getInstance();
        // The next arrow is re-evaluated after each step: hidden on today, shown on any other day.
        if (this.activity.getSelectedDate().get(Calendar.YEAR) == today.get(Calendar.YEAR) && this.activity.getSelectedDate().get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            this.historyNextButton.setVisibility(View.GONE);
        } else {
            this.historyNextButton.setVisibility(View.VISIBLE);
        }
        loadDrives();
    }

    @OnClick({R.id.summary})
    public void selectSummary() {
        // Position -1 tells openDetail to use every entry with detail rather than one clicked row.
        openDetail(-1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume so the swipe listener is not registered twice on the next resume.
        this.list.removeOnItemTouchListener(this.swipeListener);
    }
}
