/*
 * Shows one monitored unit on a Google map, with its marker, an optional live route, text lines,
 * up to six indicator icons and an address or coordinates. All unit data comes from the hosting
 * UnitActivity's view model, and refreshUnitInfo redraws everything from it each time it runs. The
 * map arrives asynchronously in onMapReady, which applies the saved map type and traffic setting,
 * installs the camera and click listeners, and runs the first refresh. The flags followEnabled,
 * programmaticCamera and cameraMoving are shared between those camera listeners and
 * refreshUnitInfo, so automatic recentering never fights a user's gesture. The MapView needs the
 * fragment's lifecycle calls forwarded to it.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.adapters.LinesAdapter;
import sk.valretix.tssmonitoring.entities.NotificationsViewModel;
import sk.valretix.tssmonitoring.model.Gps;
import sk.valretix.tssmonitoring.model.Units.Indicator;
import sk.valretix.tssmonitoring.model.Units.OnlineDriveDatum;
import sk.valretix.tssmonitoring.model.UserInfo.Permission;
import sk.valretix.tssproteng.R;

public class UnitMapFragment extends Fragment implements OnMapReadyCallback {
    /**
     * Checked and requested by requestCall; request code 1 there is what
     * onRequestPermissionsResult matches on.
     */
    private static final String[] callPermissions = {
            Manifest.permission.CALL_PHONE};

    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.address)
    Group address;
    @BindView(R.id.default_map)
    ImageView defaultMap;
    @BindView(R.id.satellite_map)
    ImageView satelliteMap;
    @BindView(R.id.terrain_map)
    ImageView terrainMap;
    @BindView(R.id.traffic_map)
    ImageView trafficMap;
    @BindView(R.id.no_gps_label)
    TextView noGpsLabel;
    @BindView(R.id.address_text)
    TextView addressText;
    /**
     * Six fixed slots paired by index with indicatorValues; refreshUnitInfo fills the first N from
     * the unit's indicators and hides the rest.
     */
    @BindViews({R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4, R.id.icon5, R.id.icon6})
    List<ImageView> indicatorIcons;
    @BindViews({R.id.value1, R.id.value2, R.id.value3, R.id.value4, R.id.value5, R.id.value6})
    List<TextView> indicatorValues;
    @BindView(R.id.default_text)
    TextView defaultText;
    @BindView(R.id.terrain_text)
    TextView terrainText;
    @BindView(R.id.satellite_text)
    TextView satelliteText;
    @BindView(R.id.traffic_text)
    TextView trafficText;
    @BindView(R.id.divider2)
    ImageView divider2;
    @BindView(R.id.today_drives_button)
    ConstraintLayout todayDrives;
    @BindView(R.id.map_follow_button)
    FloatingActionButton mapFollowButton;
    @BindView(R.id.map_settings_button)
    FloatingActionButton mapSettingsButton;
    @BindView(R.id.map_show_online_drive_button)
    FloatingActionButton mapShowOnlineDriveButton;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.map_type_chooser)
    ConstraintLayout mapTypeChooser;

    /**
     * Injected in onCreateView through the app component, so it is null before that call; holds
     * the saved map type and traffic choice.
     */
    @Inject
    SharedPreferences preferences;

    private LinesAdapter linesAdapter;
    private BaseApp app;
    private UnitActivity activity;
    /**
     * Null until onMapReady runs; methods that touch it either check for null or require marker,
     * which is only set once the map exists.
     */
    private GoogleMap googleMap;
    // settings
    private int mapType;
    /**
     * Read from the "mapDetail" preference that chooseTraffic writes, and applied as the traffic
     * layer in onMapReady.
     */
    private boolean detailEnabled;
    // map refresh state
    private boolean followEnabled = true;
    /**
     * Set just before every animateCamera call the fragment makes, so the move-started listener
     * can tell app moves from user gestures; that listener clears it again.
     */
    private boolean programmaticCamera = false;
    /**
     * True from a camera move starting until the camera goes idle; refreshUnitInfo does not
     * recenter during that time, so a running gesture or animation is not interrupted.
     */
    private boolean cameraMoving;
    /**
     * Stays true until the first refresh that has coordinates, which zooms to level 14; later
     * refreshes only pan.
     */
    private boolean firstFix = true;
    /**
     * Keeps the geocoder service error dialog to at most one showing per fragment instance.
     */
    private boolean geocoderErrorShown;
    /**
     * Replaced on every refresh because googleMap.clear() removes the previous marker; follow()
     * needs it non-null before it can recenter.
     */
    private Marker marker;
    // phone call
    private String phoneNumber;

    // showing online drive route
    private boolean onlineDriveShown = false;
    /**
     * Route points for the live drive; cleared only when the route is hidden, so each refresh
     * while it is shown appends to what earlier refreshes stored.
     */
    private List<Gps> drivePoints = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_map_unit, container, false);
        ButterKnife.bind(this, view);

        // Cast assumes the host is always UnitActivity; the fragment calls its view model, refresh
        // timer and navigation methods throughout.
        activity = (UnitActivity) getActivity();
        app = (BaseApp) activity.getApplicationContext();

        // Must run before the preference reads below, since preferences is only filled by this
        // injection.
        app.getAppComponent().injectUnitMapFragment(this);

        // With no saved choice the type defaults to 0, the normal map.
        mapType = preferences.getInt("sk.valretix.tssmonitoring.mapTypeV2", 0);
        detailEnabled = preferences.getBoolean("sk.valretix.tssmonitoring.mapDetail", false);

        // Without the TODAY permission the shortcut to today's drive history is removed from the
        // layout.
        if (!app.getUserInfo().getPermissions().contains(Permission.TODAY))
            todayDrives.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter gets its lines from refreshUnitInfo, which calls setLines on each refresh.
        linesAdapter = new LinesAdapter(this);
        listView.setAdapter(linesAdapter);

        // MapView must receive onCreate before getMapAsync; the other lifecycle overrides forward
        // to it for the same reason.
        map.onCreate(savedInstanceState);
        MapsInitializer.initialize(activity.getApplicationContext());
        // onMapReady is called later, so the first refresh happens only once the map is available.
        map.getMapAsync(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        map.onLowMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches requestCall; only the first result is checked because
        // callPermissions holds one entry, and a denial leaves the dialog unshown.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                showCallDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        map.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @OnClick(R.id.address_more)
    public void onAddressMore(View v) {
        // The menu is anchored to the tapped view; all three actions read the current position
        // from the view model at click time.
        PopupMenu menu = new PopupMenu(activity, v);
        menu.getMenuInflater().inflate(R.menu.address_more, menu.getMenu());
        menu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.copy_coordinates:
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Locale.ENGLISH keeps a dot as the decimal separator on any device locale,
                    // e.g. "48.148600, 17.107700".
                    ClipData clip = ClipData.newPlainText("coordinates", String.format(Locale.ENGLISH, "%f, %f", activity.getViewModel().getLat(), activity.getViewModel().getLng()));
                    clipboard.setPrimaryClip(clip);
                    break;
                case R.id.navigate_google_maps:
                    Uri gmmIntentUri = Uri.parse(String.format(Locale.ENGLISH, "google.navigation:q=%f,%f", activity.getViewModel().getLat(), activity.getViewModel().getLng()));
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Restricting the package sends the navigation intent only to the Google Maps
                    // app rather than offering a chooser.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                    break;
                case R.id.navigate_waze:
                    Uri wazeUri = Uri.parse(String.format(Locale.ENGLISH, "https://waze.com/ul?ll=%f, %f&navigate=yes", activity.getViewModel().getLat(), activity.getViewModel().getLng()));
                    startActivity(new Intent(Intent.ACTION_VIEW, wazeUri));
                    break;
            }
            return true;
        });
        menu.show();
    }

    @OnClick(R.id.map_settings_button)
    public void openMapType() {
        // The floating buttons are hidden first and the chooser appears 100 ms later; the map
        // click listener in onMapReady hides the chooser and brings the buttons back.
        mapSettingsButton.hide();
        mapFollowButton.hide();
        mapShowOnlineDriveButton.hide();
        new Handler().postDelayed(() -> mapTypeChooser.setVisibility(View.VISIBLE), 100);
    }

    // map type setting: 0 = default, 1 = satellite, 2 = terrain
    @OnClick({R.id.default_map, R.id.satellite_map, R.id.terrain_map})
    public void chooseMapType(View v) {
        // Tapping the type that is already selected returns early, skipping both the map update
        // and the preference write.
        switch (v.getId()) {
            case R.id.default_map:
                if (mapType == 0)
                    return;
                mapType = 0;
                break;
            case R.id.satellite_map:
                if (mapType == 1)
                    return;
                mapType = 1;
                break;
            case R.id.terrain_map:
                if (mapType == 2)
                    return;
                mapType = 2;
                break;
        }

        // If the map is not ready this does nothing, but the choice is still saved and onMapReady
        // applies it later.
        updateMapTypeButtons(mapType);
        preferences.edit().putInt("sk.valretix.tssmonitoring.mapTypeV2", mapType).apply();
    }

    @OnClick(R.id.traffic_map)
    public void chooseTraffic() {
        // Before the map exists taps are ignored and the preference is left unchanged.
        if (googleMap == null) {
            return;
        }
        // The toggle follows the map's own traffic state and mirrors it into the "mapDetail"
        // preference that becomes detailEnabled on the next creation.
        if (googleMap.isTrafficEnabled()) {
            googleMap.setTrafficEnabled(false);
            preferences.edit().putBoolean("sk.valretix.tssmonitoring.mapDetail", false).apply();
            trafficMap.setImageResource(R.drawable.map_traffic);
            trafficText.setTextColor(getResources().getColor(R.color.gray));
        } else {
            googleMap.setTrafficEnabled(true);
            preferences.edit().putBoolean("sk.valretix.tssmonitoring.mapDetail", true).apply();
            trafficMap.setImageResource(R.drawable.map_traffic_selected);
            trafficText.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    @OnClick(R.id.map_follow_button)
    public void follow() {
        // unfollow
        if (followEnabled) {
            // Gray tint marks following as off; refreshUnitInfo then stops panning to the unit.
            ViewCompat.setBackgroundTintList(mapFollowButton, ColorStateList.valueOf(getResources().getColor(R.color.gray)));
            followEnabled = false;
        }
        // follow
        else if (marker != null) {
            // Turning following back on needs a marker to center on; with no marker yet the tap
            // does nothing.
            ViewCompat.setBackgroundTintList(mapFollowButton, ColorStateList.valueOf(getResources().getColor(R.color.gray_follow)));
            followEnabled = true;
            // center map programmatically
            programmaticCamera = true;
            // programmaticCamera was set first so the move-started listener does not immediately
            // switch following off again.
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
    }

    @OnClick(R.id.map_show_online_drive_button)
    public void showOnlineDrive() {
        // The activity's refresh timer is cancelled in both branches; hiding restarts it with a
        // zero delay, while showing hands the refresh to activity.refreshOnlineDrives.
        activity.cancelRefreshTimer();
        // hide
        if (onlineDriveShown) {
            ViewCompat.setBackgroundTintList(mapShowOnlineDriveButton, ColorStateList.valueOf(getResources().getColor(R.color.gray)));
            onlineDriveShown = false;
            // Clearing here means the next time the route is shown it starts from an empty list.
            drivePoints.clear();
            activity.startRefreshTimer(0L);
        }
        // show
        else {
            onlineDriveShown = true;
            ViewCompat.setBackgroundTintList(mapShowOnlineDriveButton, ColorStateList.valueOf(getResources().getColor(R.color.gray_follow)));
            activity.refreshOnlineDrives();
        }
    }

    @OnClick(R.id.today_drives_button)
    public void goToTodaysHistory() {
        // Today's date is selected before switching to the history tab, so the history view opens
        // on today.
        activity.setSelectedDate(Calendar.getInstance());
        activity.setCurrentFragment(null);
        activity.getBottomNavigation().setSelectedItemId(R.id.action_history);
    }

    /**
     * Redraws the map and the info panel from the activity's view model; does nothing until the
     * map is ready, the view model exists and the fragment is attached.
     */
    public void refreshUnitInfo() {
        NotificationsViewModel unit = activity.getViewModel();
        Resources res = activity.getResources();

        // map
        if (googleMap != null && unit != null && isAdded()) {
            // Removes the previous marker, start marker and polyline so each refresh draws them
            // anew.
            googleMap.clear();
            if (unit.getLng() != null && unit.getLat() != null) {
                noGpsLabel.setVisibility(View.GONE);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(unit.getLat(), unit.getLng()));

                int color;
                // State 0 draws a pink marker, state 1 a light green one, and any other value a
                // black one; the live route button is offered only for state 1, matching the map
                // click listener.
                switch (unit.getState()) {
                    case 0:
                        color = getResources().getColor(R.color.pink);
                        mapShowOnlineDriveButton.hide();
                        break;
                    case 1:
                        color = getResources().getColor(R.color.green_light);
                        mapShowOnlineDriveButton.show();
                        break;
                    default:
                        color = getResources().getColor(R.color.black);
                        mapShowOnlineDriveButton.hide();
                        break;
                }
                // The marker bitmap is built from a layout that carries the unit's name, tinted
                // with the state color.
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(app.createMarkerBitmap(activity,
                        R.layout.map_unit_marker,
                        R.drawable.icon_marker, unit.getName(), color)));
                marker = googleMap.addMarker(markerOptions);

                if (onlineDriveShown) {
                    if (!unit.getOnlineDriveData().isEmpty())
                        for (OnlineDriveDatum point : unit.getOnlineDriveData()) {
                            drivePoints.add(point.getGps());
                        }
                    // The current position is appended last, so the polyline ends at the unit
                    // marker; it also guarantees drivePoints is non-empty for the get(0) calls
                    // below.
                    drivePoints.add(new Gps(unit.getLat(), unit.getLng()));

                    MarkerOptions startMarkerOptions = new MarkerOptions();
                    // Index 0 is the oldest stored point, so the start marker sits where the
                    // stored route begins.
                    startMarkerOptions.position(new LatLng(drivePoints.get(0).getLat(), drivePoints.get(0).getLng()));
                    startMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(app.createMarkerBitmap(activity, R.layout.map_detail_stop_pause, R.drawable.icon_map_start, color)));
                    googleMap.addMarker(startMarkerOptions);

                    List<LatLng> polyPoints = new ArrayList<>();
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    LatLng currentPoint = new LatLng(drivePoints.get(0).getLat(), drivePoints.get(0).getLng());
                    polyPoints.add(currentPoint);
                    builder.include(currentPoint);

                    // Each point is compared with the point just before it in drivePoints, not
                    // with the last kept point, and kept only if the scaled distance exceeds 2: a
                    // latitude step of 0.00001 gives 0.00001 × 110000 = 1.1 and is dropped, while
                    // 0.00003 gives 3.3 and is kept; the first point is always kept.
                    for (int i = 1; i < drivePoints.size(); i++) {
                        currentPoint = new LatLng(drivePoints.get(i).getLat(), drivePoints.get(i).getLng());
                        LatLng previousPoint = new LatLng(drivePoints.get(i - 1).getLat(), drivePoints.get(i - 1).getLng());

                        double distance = Math.sqrt(Math.pow(currentPoint.latitude - previousPoint.latitude, 2) + Math.pow(currentPoint.longitude - previousPoint.longitude, 2)) * 110000;
                        if (distance > 2) {
                            polyPoints.add(currentPoint);
                            builder.include(currentPoint);
                        }
                    }

                    PolylineOptions polyline = new PolylineOptions();
                    polyline.width(5);
                    polyline.geodesic(true);
                    polyline.color(getResources().getColor(R.color.pink));
                    polyline.addAll(polyPoints);
                    googleMap.addPolyline(polyline);
                }

                // The first fix zooms to level 14 regardless of following; later fixes pan only
                // while following is on and no camera move is running.
                if (firstFix) {
                    firstFix = false;
                    programmaticCamera = true;
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14));
                } else if (followEnabled && !cameraMoving) {
                    programmaticCamera = true;
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                }
            } else {
                noGpsLabel.setVisibility(View.VISIBLE);
            }

            linesAdapter.setLines(unit.getLines());

            // Counts the filled slots so the loop below hides the rest; with two indicators, slots
            // 0 and 1 are shown and slots 2 to 5 are hidden.
            int nextPosition = 0;
            if (unit.getIndicators() != null && !unit.getIndicators().isEmpty()) {
                divider2.setVisibility(View.VISIBLE);
                for (int i = 0; i < unit.getIndicators().size(); i++) {
                    indicatorIcons.get(i).setVisibility(View.VISIBLE);
                    indicatorValues.get(i).setVisibility(View.VISIBLE);

                    Indicator indicator = unit.getIndicators().get(i);
                    // Picasso loads each icon asynchronously into its slot, so the image may
                    // appear after the text.
                    Picasso.get()
                            .load(indicator.getIcon())
                            .into(indicatorIcons.get(i));
                    indicatorValues.get(i).setText(indicator.getValue());

                    nextPosition++;
                }
            } else {
                divider2.setVisibility(View.GONE);
            }
            for (int j = nextPosition; j < indicatorIcons.size(); j++) {
                indicatorIcons.get(j).setVisibility(View.GONE);
                indicatorValues.get(j).setVisibility(View.GONE);
            }

            // The address row is hidden when latitude or lines are missing; otherwise it is reset
            // to 17 sp, because the geocoded branch shrinks it to 15.
            if (unit.getLat() == null || unit.getLines() == null) {
                address.setVisibility(View.GONE);
            } else {
                addressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                address.setVisibility(View.VISIBLE);
                // Only state 0 is reverse geocoded; other states show the raw coordinates with six
                // decimals.
                if (unit.getState() == 0) {
                    // try geocoder
                    Geocoder geocoder = new Geocoder(activity);
                    List<Address> addresses = null;
                    try {
                        // Geocoder.getFromLocation is a blocking call made here on the calling
                        // thread, asking for at most one result.
                        addresses = geocoder.getFromLocation(unit.getLat(), unit.getLng(), 1);
                    } catch (IOException e) {
                        // Only the "Service not Available" message triggers the dialog, once per
                        // fragment; any other IOException just falls through to the no-address
                        // text.
                        if (e.getMessage().equals("Service not Available") && !geocoderErrorShown) {
                            geocoderErrorShown = true;
                            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                            alert.setTitle(res.getString(R.string.geocoder_error))
                                    .setMessage(res.getString(R.string.geocoder_error_detail));
                            alert.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                            alert.create().show();
                        }
                        e.printStackTrace();
                    }
                    if (addresses != null && addresses.size() > 0) {
                        Address firstAddress = addresses.get(0);
                        int first, second;
                        if (firstAddress.getMaxAddressLineIndex() > 1)
                            first = 1;
                        else first = 0;
                        if (firstAddress.getMaxAddressLineIndex() > 2)
                            second = first + 1;
                        else second = first;

                        StringBuilder address = new StringBuilder();
                        if (firstAddress.getAddressLine(first) != null)
                            address.append(firstAddress.getAddressLine(first));
                        if (firstAddress.getAddressLine(second + 1) != null)
                            address.append(", " + firstAddress.getAddressLine(second + 1));
                        addressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        addressText.setText(address.toString());
                    } else
                        addressText.setText(res.getString(R.string.no_address));
                } else {
                    addressText.setText(String.format(Locale.ENGLISH, "%.6f, %.6f", unit.getLat(), unit.getLng()));
                }
            }
        }
    }

    public void requestCall(String phoneNumber) {
        // Stored so showCallDialog can use it even when it runs later from
        // onRequestPermissionsResult.
        this.phoneNumber = phoneNumber;
        if (!app.hasPermissions(callPermissions)) {
            // The dialog is shown only after the permission is granted, in
            // onRequestPermissionsResult.
            requestPermissions(callPermissions, 1);
        } else {
            showCallDialog();
        }
    }

    private void showCallDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_out_call);
        // Touches outside do not dismiss the dialog, so only the call or cancel button closes it.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        ((Button) dialog.findViewById(R.id.call)).setText(getResources().getString(R.string.call_num, phoneNumber));
        dialog.findViewById(R.id.call).setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            // ACTION_CALL dials straight away without the dialer's confirmation, which is why
            // CALL_PHONE is requested first.
            startActivityForResult(intent, 0);
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Applies the map type and highlights the matching icon and label; 1 maps to MAP_TYPE_HYBRID,
     * and values other than 0 to 2 change nothing.
     */
    private void updateMapTypeButtons(int type) {
        if (googleMap == null) {
            // applied when the map is ready
            return;
        }
        switch (type) {
            case 0:
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                defaultMap.setImageResource(R.drawable.map_default_selected);
                terrainMap.setImageResource(R.drawable.map_terrain);
                satelliteMap.setImageResource(R.drawable.map_satellite);
                defaultText.setTextColor(getResources().getColor(R.color.blue));
                terrainText.setTextColor(getResources().getColor(R.color.gray));
                satelliteText.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 1:
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                defaultMap.setImageResource(R.drawable.map_default);
                terrainMap.setImageResource(R.drawable.map_terrain);
                satelliteMap.setImageResource(R.drawable.map_satellite_selected);
                defaultText.setTextColor(getResources().getColor(R.color.gray));
                terrainText.setTextColor(getResources().getColor(R.color.gray));
                satelliteText.setTextColor(getResources().getColor(R.color.blue));
                break;
            case 2:
                googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                defaultMap.setImageResource(R.drawable.map_default);
                terrainMap.setImageResource(R.drawable.map_terrain_selected);
                satelliteMap.setImageResource(R.drawable.map_satellite);
                defaultText.setTextColor(getResources().getColor(R.color.gray));
                terrainText.setTextColor(getResources().getColor(R.color.blue));
                satelliteText.setTextColor(getResources().getColor(R.color.gray));
                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap != null) {
            this.googleMap = googleMap;

            // Tapping the map closes the type chooser and restores the buttons; the live route
            // button returns only for state 1, as in refreshUnitInfo.
            googleMap.setOnMapClickListener(point -> {
                mapTypeChooser.setVisibility(View.GONE);
                mapSettingsButton.show();
                mapFollowButton.show();
                NotificationsViewModel unit = activity.getViewModel();
                if (unit != null && unit.getState() == 1)
                    mapShowOnlineDriveButton.show();
            });

            // Any move not flagged by programmaticCamera is a user move and turns following off;
            // the flag is then reset, so it covers exactly one move.
            googleMap.setOnCameraMoveStartedListener(reason -> {
                // a camera move not started by the app stops following the unit
                if (!programmaticCamera) {
                    followEnabled = false;
                    ViewCompat.setBackgroundTintList(mapFollowButton, ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                }
                programmaticCamera = false;
                cameraMoving = true;
            });
            // Marks the end of a move, letting refreshUnitInfo pan to the unit again.
            googleMap.setOnCameraIdleListener(() -> cameraMoving = false);

            // Saved settings are applied before the first refresh so the first drawing already
            // uses them.
            updateMapTypeButtons(mapType);
            googleMap.setTrafficEnabled(detailEnabled);

            refreshUnitInfo();
        }
    }
}
