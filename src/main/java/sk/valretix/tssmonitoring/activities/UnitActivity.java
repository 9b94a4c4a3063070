/*
 * Shows one vehicle unit on a screen whose bottom-navigation tabs swap fragments (map, history,
 * fuelling, notifications) into a single frame. The unit either arrives as a serialized
 * NotificationsViewModel in the launching intent, or is rebuilt from a notification id after that
 * notification is fetched. While the activity is resumed, a Timer posts refreshUnit to the main
 * thread every 15 seconds. Each refresh replaces the shared unit model from the online index
 * endpoint and updates the header. Fragments read shared state through getViewModel,
 * getSelectedDate and getSearchInfo, and switch screens through attachFragment.
 */
package sk.valretix.tssmonitoring.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shared.data.store.holder.DataHolder;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.entities.NotificationsViewModel;
import sk.valretix.tssmonitoring.interfaces.NotificationsController;
import sk.valretix.tssmonitoring.di.ApiService;
import sk.valretix.tssmonitoring.fragments.unit.FuellingFragment;
import sk.valretix.tssmonitoring.fragments.unit.HistoryDetailFragment;
import sk.valretix.tssmonitoring.fragments.unit.HistoryFragment;
import sk.valretix.tssmonitoring.fragments.unit.HistoryMonthFragment;
import sk.valretix.tssmonitoring.fragments.unit.NotificationDetailFragment;
import sk.valretix.tssmonitoring.fragments.unit.NotificationsFragment;
import sk.valretix.tssmonitoring.fragments.unit.UnitMapFragment;
import sk.valretix.tssmonitoring.model.Notifications.Notification;
import sk.valretix.tssmonitoring.model.Notifications.Notifications;
import sk.valretix.tssmonitoring.model.Requests.DefaultRequest;
import sk.valretix.tssmonitoring.model.Requests.UnitOnlineDriveRequest;
import sk.valretix.tssmonitoring.model.UnitInformation.SearchInfo;
import sk.valretix.tssmonitoring.model.UnitInformation.UnitInformation;
import sk.valretix.tssmonitoring.model.Units.Datum;
import sk.valretix.tssmonitoring.model.Units.Indicator;
import sk.valretix.tssmonitoring.model.Units.Line;
import sk.valretix.tssmonitoring.model.Units.OnlineDriveDatum;
import sk.valretix.tssmonitoring.model.Units.OnlineIndex;
import sk.valretix.tssmonitoring.model.Units.Person;
import sk.valretix.tssmonitoring.model.UserInfo.Permission;
import sk.valretix.tssproteng.R;

public class UnitActivity extends FragmentActivity implements NotificationsController {

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;

    @BindView(R.id.car_name)
    TextView carName;

    @BindView(R.id.car_SPZ)
    TextView carSPZ;

    @BindView(R.id.more)
    ImageView more;

    /**
     * Created during field initialisation on the main thread, so runnables posted from the timer
     * thread run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Date shared with the fragments. It is set to today in onCreate and changed only through
     * setSelectedDate.
     */
    private Calendar selectedDate;
    /**
     * Each refresh replaces this model with a new object instead of changing it. After a
     * notification launch it holds only a unit id until the first refresh.
     */
    private NotificationsViewModel unit;
    /**
     * Menu resource inflated by the overflow button. setMoreMenu updates it only for a non-null
     * id, so it keeps its last value while the button is hidden.
     */
    private int moreMenuRes;
    /**
     * Navigation, back handling and the overflow menu test this fragment's type to decide what to
     * show or call next.
     */
    private Fragment currentFragment;
    /**
     * Non-null only while a refresh schedule exists. startRefreshTimer creates it and
     * cancelRefreshTimer cancels and clears it.
     */
    private Timer refreshTimer;
    /**
     * Stops refreshUnit from starting a second request while one is still in flight.
     */
    private boolean refreshing = false;
    private BaseApp app;
    /**
     * Stays null until a unit-information reply succeeds and carries search info.
     */
    private SearchInfo searchInfo;

    @Inject
    ApiService apiService;

    @Inject
    SharedPreferences preferences;

    private ProgressDialog progressDialog;

    /**
     * Disables the fuelling tab, requests unit information with the extra field
     * units_info.fk_product_id, and enables the tab again only when a successful reply arrives.
     * After a network failure the tab stays disabled.
     */
    private void loadUnitInfo(String unitId) {
        bottomNavigation.findViewById(R.id.action_fuelling).setEnabled(false);
        List<String> extendsFields = new ArrayList<>(Arrays.asList(
                "units_info.fk_product_id"
        ));
        DefaultRequest defaultRequest = new DefaultRequest(unitId, extendsFields);

        apiService.getUnitInformation(defaultRequest).enqueue(new Callback<UnitInformation>() {
            @Override
            public void onResponse(Call<UnitInformation> call, Response<UnitInformation> response) {
                if (response.isSuccessful()) {
                    // A successful reply without search info keeps any earlier value but still
                    // enables the tab.
                    if (response.body().getResponse().getData().getSearchInfo() != null) {
                        searchInfo = response.body().getResponse().getData().getSearchInfo();
                    }
                    bottomNavigation.findViewById(R.id.action_fuelling).setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<UnitInformation> call, Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Fetches the online index for the current unit and rebuilds the model from the first data
     * item. Unlike refreshOnlineDrives, it always leaves the drive list empty.
     */
    private void refreshUnit() {
        // A timer tick that arrives while a request is pending is dropped, not queued.
        if (refreshing) {
            return;
        }
        refreshing = true;
        System.err.println("JAZ " + Locale.getDefault().getLanguage());
        System.err.println("JAZ " + app.getLanguage());
        // The app's language setting is sent as a "lang=" argument alongside the unit id.
        apiService.getOnlineIndexByUuid("lang=" + app.getLanguage(), unit.getUnitId()).enqueue(new Callback<OnlineIndex>() {
            @Override
            public void onResponse(Call<OnlineIndex> call, Response<OnlineIndex> response) {
                if (response.isSuccessful()) {
                    // Only the first element of the returned data list is read.
                    Datum datum = response.body().getResponse().getData().get(0);

                    String unitId = datum.getFkUnitId();
                    Integer speed = datum.getGpsSpeed();
                    // 4 when the value is missing, 1 when it is "1", otherwise 0
                    int ignition = datum.getiGN() == null ? 4 : (Objects.equals(datum.getiGN(), "1")) ? 1 : 0;
                    Double lng = datum.getGps() == null ? null : datum.getGps().getLng();
                    Double lat = datum.getGps() == null ? null : datum.getGps().getLat();
                    String spz = datum.getUnitsInfo().getVehicleRegistration();
                    String centerId = datum.getFkCenterId();
                    String unitName = datum.getUnitsInfo().getName();
                    String carIcon = datum.getUnitsInfo().getCarIcon();
                    // Same three-way mapping as ignition, applied to bPSET.
                    int driveType = datum.getbPSET() == null ? 4 : (Objects.equals(datum.getbPSET(), "1")) ? 1 : 0;
                    // Prefers cANFUELLL with an " l" suffix, falls back to cANFUELLP with " %",
                    // and otherwise yields null. For example, cANFUELLL null and cANFUELLP 40
                    // gives "40 %".
                    String fuel = datum.getcANFUELLL() != null ? datum.getcANFUELLL() + " l" : (datum.getcANFUELLP() != null ? datum.getcANFUELLP() + " %" : null);
                    Person masterDriver = datum.getMasterDriver();
                    List<Line> lines = datum.getLines();
                    List<Indicator> indicators = datum.getIndicators();
                    List<OnlineDriveDatum> drives = new ArrayList<>();

                    // Because a new object replaces the old one, a fragment holding the previous
                    // model sees stale values until it calls getViewModel again.
                    unit = new NotificationsViewModel(unitId, speed, ignition, lng, lat, spz, centerId,
                            unitName, carIcon, driveType, fuel, masterDriver,
                            lines, indicators, drives);
                    loadUnit(unit.getName(), unit.getVehicleRegistration());
                    // Only the map fragment is told to redraw. Other tabs pick up the new model on
                    // their own.
                    if (currentFragment instanceof UnitMapFragment) {
                        ((UnitMapFragment) currentFragment).refreshUnitInfo();
                    }
                }
                // Cleared even for unsuccessful HTTP replies, so the next tick can try again.
                refreshing = false;
            }

            @Override
            public void onFailure(Call<OnlineIndex> call, Throwable throwable) {
                System.err.println("FAIL UNITS REFRESH");
                throwable.printStackTrace();
                refreshing = false;
            }
        });
    }

    /**
     * Maps each tab to a fragment. Reselecting a tab whose fragment is already shown returns true
     * without rebuilding it.
     */
    private void setupNavigation() {
        bottomNavigation.setOnNavigationItemSelectedListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.action_fuelling:
                    if (currentFragment instanceof FuellingFragment) {
                        return true;
                    }
                    currentFragment = new FuellingFragment();
                    break;
                case R.id.action_history:
                    // Users with TODAY but without HISTORY go straight to the day view. Everyone
                    // else gets the month view, except that a first selection with no fragment yet
                    // opens the day view.
                    if (app.getUserInfo().getPermissions().contains(Permission.TODAY) &&
                            !app.getUserInfo().getPermissions().contains(Permission.HISTORY)) {
                        if (currentFragment instanceof HistoryFragment) {
                            return true;
                        }
                        currentFragment = new HistoryFragment();
                    } else if (currentFragment == null) {
                        currentFragment = new HistoryFragment();
                    } else if (currentFragment instanceof HistoryMonthFragment) {
                        return true;
                    } else {
                        currentFragment = new HistoryMonthFragment();
                    }
                    break;
                case R.id.action_map:
                    if (currentFragment instanceof UnitMapFragment) {
                        return true;
                    }
                    currentFragment = new UnitMapFragment();
                    break;
                case R.id.action_notifications:
                    // With no fragment yet, as after a notification launch, the detail of the
                    // loaded notification opens; otherwise the list opens.
                    if (currentFragment == null) {
                        currentFragment = new NotificationDetailFragment();
                    } else if (currentFragment instanceof NotificationsFragment) {
                        return true;
                    } else {
                        currentFragment = new NotificationsFragment();
                    }
                    break;
            }
            // Reached only when a new fragment was created. Returning true keeps the tab
            // highlighted.
            attachFragment(currentFragment);
            return true;
        });
    }

    /**
     * The timer is set to null after cancelling because a cancelled java.util.Timer cannot be
     * rescheduled, and startRefreshTimer creates a fresh one only when the field is null.
     */
    public void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public BottomNavigationView getBottomNavigation() {
        return bottomNavigation;
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public SearchInfo getSearchInfo() {
        return searchInfo;
    }

    /**
     * Posts a drive request for the unit and rebuilds the model, this time including the drive
     * list. If the activity is still resumed, it then asks for the periodic refresh to restart
     * with a 15-second first delay. That restart only takes effect when no timer is running,
     * because startRefreshTimer does nothing while one exists.
     */
    public void refreshOnlineDrives() {
        apiService.postOnlineIndex(unit.getUnitId(),new UnitOnlineDriveRequest(unit.getUnitId()),
                "lang=" + app.getLanguage()).enqueue(new Callback<OnlineIndex>() {
            @Override
            public void onResponse(Call<OnlineIndex> call, Response<OnlineIndex> response) {
                if (response.isSuccessful()) {
                    Datum datum = response.body().getResponse().getData().get(0);

                    String unitId = datum.getFkUnitId();
                    Integer speed = datum.getGpsSpeed();
                    // 4 when the value is missing, 1 when it is "1", otherwise 0
                    int ignition = datum.getiGN() == null ? 4 : (Objects.equals(datum.getiGN(), "1")) ? 1 : 0;
                    Double lng = datum.getGps() == null ? null : datum.getGps().getLng();
                    Double lat = datum.getGps() == null ? null : datum.getGps().getLat();
                    String spz = datum.getUnitsInfo().getVehicleRegistration();
                    String centerId = datum.getFkCenterId();
                    String unitName = datum.getUnitsInfo().getName();
                    String carIcon = datum.getUnitsInfo().getCarIcon();
                    int driveType = datum.getbPSET() == null ? 4 : (Objects.equals(datum.getbPSET(), "1")) ? 1 : 0;
                    String fuel = datum.getcANFUELLL() != null ? datum.getcANFUELLL() + " l" : (datum.getcANFUELLP() != null ? datum.getcANFUELLP() + " %" : null);
                    Person masterDriver = datum.getMasterDriver();
                    List<Line> lines = datum.getLines();
                    List<Indicator> indicators = datum.getIndicators();
                    // A reply without a drive block gives an empty list instead of null.
                    List<OnlineDriveDatum> drives =
                            datum.getDrive() == null ? new ArrayList<>() : datum.getDrive().getData();

                    unit = new NotificationsViewModel(unitId, speed, ignition, lng, lat, spz, centerId,
                            unitName, carIcon, driveType, fuel, masterDriver,
                            lines, indicators, drives);
                    loadUnit(unit.getName(), unit.getVehicleRegistration());
                    if (currentFragment instanceof UnitMapFragment) {
                        ((UnitMapFragment) currentFragment).refreshUnitInfo();
                    }
                    // The reply can arrive after onPause. Without this check a new timer would
                    // keep refreshing in the background.
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        startRefreshTimer(15000L);
                    }
                }
            }

            @Override
            public void onFailure(Call<OnlineIndex> call, Throwable throwable) {
                System.err.println("FAIL GET ONLINE DRIVE DATA");
                throwable.printStackTrace();
            }
        });
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Null hides the overflow button. Any id shows the button and becomes the menu that
     * onMoreClicked inflates.
     */
    public void setMoreMenu(Integer id) {
        if (id == null) {
            more.setVisibility(View.GONE);
        } else {
            moreMenuRes = id;
            more.setVisibility(View.VISIBLE);
        }
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * Keeps an existing schedule untouched. Otherwise the first tick comes after delay
     * milliseconds, then one every 15000. With onResume's 5000, ticks land at 5 s, 20 s, 35 s and
     * so on.
     */
    public void startRefreshTimer(long delay) {
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // the timer thread hands the refresh over to the main thread
                    handler.post(() -> refreshUnit());
                }
            }, delay, 15000L);
        }
    }

    /**
     * Hides the overflow button first so each new fragment starts without a menu. The
     * notifications list gets its menu here, and setMoreMenu is public for other screens.
     */
    @Override
    public void attachFragment(Fragment fragment) {
        more.setVisibility(View.GONE);
        currentFragment = fragment;
        if (fragment instanceof NotificationsFragment) {
            setMoreMenu(R.menu.notifications);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the frame, unlike the add used for the first map
        // fragment in onCreate.
        transaction.replace(R.id.frame_layout, currentFragment);
        transaction.commit();
    }

    @Override
    public NotificationsViewModel getViewModel() {
        return unit;
    }

    @Override
    public void loadUnit(String unitName, String spz) {
        carName.setText(unitName);
        carSPZ.setText(spz);
    }

    /**
     * Steps back inside the screen before leaving it. History detail goes to the day view, the day
     * view goes to the month view for users with HISTORY, and notification detail goes to the
     * list; anything else closes the activity.
     */
    @OnClick(R.id.back)
    public void onBack() {
        if (currentFragment instanceof HistoryDetailFragment) {
            attachFragment(new HistoryFragment());
        } else if (currentFragment instanceof HistoryFragment) {
            if (app.getUserInfo().getPermissions().contains(Permission.HISTORY)) {
                attachFragment(new HistoryMonthFragment());
            } else {
                super.onBackPressed();
            }
        } else if (currentFragment instanceof NotificationDetailFragment) {
            attachFragment(new NotificationsFragment());
        } else {
            // Calls the superclass directly because this class's onBackPressed calls onBack and
            // would otherwise recurse.
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit);
        // Views must be bound and dependencies injected before anything below touches
        // bottomNavigation, apiService or preferences.
        ButterKnife.bind(this);
        app = (BaseApp) getApplicationContext();
        app.getAppComponent().injectUnitActivity(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getApplicationContext().getResources().getString(R.string.please_wait));
        // A non-cancelable dialog keeps the user from dismissing it while the notification request
        // is running.
        progressDialog.setCancelable(false);

        setupNavigation();

        selectedDate = Calendar.getInstance();

        unit = (NotificationsViewModel) getIntent().getSerializableExtra("unit");
        if (unit == null) {
            // opened from a notification: load it first, then show the notifications tab
            progressDialog.show();
            // onResume starts the timer right after onCreate, and refreshUnit would read a unit
            // that does not exist yet. This flag makes those ticks return early until the reply is
            // handled.
            refreshing = true;
            apiService.getNotification(getIntent().getStringExtra("notification_id"),
                    "lang=" + app.getLanguage()).enqueue(new Callback<Notifications>() {
                @Override
                public void onResponse(Call<Notifications> call, Response<Notifications> response) {
                    if (response.isSuccessful()) {
                        progressDialog.dismiss();
                        Notification notification = response.body().getResponse().getData().get(0);
                        loadUnitInfo(notification.getUnitId());
                        // The model holds only the unit id until a refresh fills in the rest.
                        unit = new NotificationsViewModel(notification.getUnitId());
                        // The notification reaches the fragments through the shared DataHolder
                        // under the key "NOTIFICATION", not through fragment arguments.
                        DataHolder.getInstance().put("NOTIFICATION", notification);
                        // Selecting the tab runs the navigation listener. Because currentFragment
                        // is still null, the listener opens NotificationDetailFragment.
                        bottomNavigation.setSelectedItemId(R.id.action_notifications);
                    } else {
                        progressDialog.dismiss();
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(UnitActivity.this);
                        alertDialog.setMessage(getResources().getString(R.string.unexpected_error));
                        alertDialog.setPositiveButton("OK", null);
                        alertDialog.setCancelable(true);

                        alertDialog.create().show();
                    }
                    refreshing = false;
                }

                @Override
                public void onFailure(Call<Notifications> call, Throwable throwable) {
                    progressDialog.dismiss();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(UnitActivity.this);
                    // Network availability decides which message is shown: a generic error, or a
                    // no-internet notice.
                    if (app.isNetworkAvailable()) {
                        alertDialog.setMessage(getResources().getString(R.string.unexpected_error));
                        throwable.printStackTrace();
                    } else {
                        alertDialog.setMessage(getResources().getString(R.string.no_internet));
                    }
                    alertDialog.setPositiveButton("OK", null);
                    alertDialog.setCancelable(true);

                    alertDialog.create().show();
                }
            });
        } else {
            // Removes each tab the user lacks permission for. Unit information, which enables the
            // fuelling tab, is requested only when that tab stays.
            if (!app.getUserInfo().getPermissions().contains(Permission.FUELLING)){
                bottomNavigation.getMenu().removeItem(R.id.action_fuelling);
            } else {
                loadUnitInfo(unit.getUnitId());
            }
            if (!app.getUserInfo().getPermissions().contains(Permission.NOTIFICATIONS)){
                bottomNavigation.getMenu().removeItem(R.id.action_notifications);
            }
            if (!app.getUserInfo().getPermissions().contains(Permission.HISTORY) && !app.getUserInfo().getPermissions().contains(Permission.TODAY)){
                bottomNavigation.getMenu().removeItem(R.id.action_history);
            }
            // The map tab is removed only when none of the four permissions is held.
            if (!app.getUserInfo().getPermissions().contains(Permission.NOTIFICATIONS) && !app.getUserInfo().getPermissions().contains(Permission.FUELLING)
                    && !app.getUserInfo().getPermissions().contains(Permission.HISTORY) && !app.getUserInfo().getPermissions().contains(Permission.TODAY)){
                bottomNavigation.getMenu().removeItem(R.id.action_map);
            }
            loadUnit(unit.getName(), unit.getVehicleRegistration());
            // The first map fragment receives the unit through its arguments and is added to the
            // frame directly, so the navigation listener does not run for it.
            currentFragment = new UnitMapFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("unit", unit);
            currentFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frame_layout, currentFragment);
            transaction.commit();
        }
    }

    /**
     * Inflates whatever menu setMoreMenu last stored, and handles the item ids of every such menu
     * in one switch.
     */
    @OnClick(R.id.more)
    public void onMoreClicked(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(moreMenuRes, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.read_all_notifications:
                    if (currentFragment instanceof NotificationsFragment) {
                        ((NotificationsFragment) currentFragment).markAllAsRead();
                    }
                    break;

                case R.id.copy_coordinates:
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Locale.ENGLISH keeps a dot as the decimal separator, and %f prints six
                    // decimals with latitude first. For example, 48.1 and 17.2 become "48.100000,
                    // 17.200000".
                    ClipData clip = ClipData.newPlainText("coordinates",
                            String.format(Locale.ENGLISH, "%f, %f", unit.getLat(), unit.getLng()));
                    clipboard.setPrimaryClip(clip);
                    break;

                case R.id.navigate_google_maps:
                    Uri gmmIntentUri = Uri.parse(String.format(Locale.ENGLISH,
                            "google.navigation:q=%f,%f", unit.getLat(), unit.getLng()));
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Setting the package limits the intent to the Google Maps app instead of
                    // offering a chooser.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                    break;

                case R.id.navigate_waze:
                    // Builds a Waze link from the same latitude and longitude pair and leaves the
                    // choice of handling app to the system.
                    gmmIntentUri = Uri.parse(String.format(Locale.ENGLISH,
                            "https://waze.com/ul?ll=%f, %f&navigate=yes", unit.getLat(), unit.getLng()));
                    mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    startActivity(mapIntent);
                    break;

                case R.id.edit_drive:
                    if (currentFragment instanceof HistoryDetailFragment) {
                        ((HistoryDetailFragment) currentFragment).editDrive();
                    }
                    break;

                case R.id.add_fuelling:
                    ((HistoryDetailFragment) currentFragment).addFuelling();
                    break;
            }
            return true;
        });
        popup.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops periodic refreshing whenever the screen leaves the foreground.
        cancelRefreshTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the refresh again, first after 5 seconds and then every 15.
        startRefreshTimer(5000L);
    }
}
