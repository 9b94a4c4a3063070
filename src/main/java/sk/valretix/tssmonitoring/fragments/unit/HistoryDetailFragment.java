/*
 * Shows one day's history of a unit on a Google map, with either a single drive, a single stop, or
 * a summary of all entries. onCreateView takes the entry list and the starting position from
 * DataHolder, and onActivityCreated starts the MapView, asks for the map asynchronously and
 * requests GPS routes from the API. The response attaches point lists to each DriveItem and then
 * calls refreshView, which draws routes and markers and fills the detail panel for selectedIndex.
 * refreshView draws nothing while googleMap is still null, and onMapReady only applies the stored
 * map type. The chosen map type is kept in SharedPreferences.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import shared.data.store.holder.DataHolder;
import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.activities.EditDriveActivity;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.di.ApiService;
import sk.valretix.tssmonitoring.items.DriveItem;
import sk.valretix.tssmonitoring.items.HistoryEntry;
import sk.valretix.tssmonitoring.items.StopItem;
import sk.valretix.tssmonitoring.model.DrivesDetail.Drive;
import sk.valretix.tssmonitoring.model.DrivesDetail.DriveDetail;
import sk.valretix.tssmonitoring.model.Gps;
import sk.valretix.tssmonitoring.model.Requests.DefaultRequest;
import sk.valretix.tssmonitoring.model.UserInfo.Permission;
import sk.valretix.tssproteng.R;

/**
 * Implements OnMapReadyCallback so that map.getMapAsync(this) delivers the map to onMapReady.
 */
public class HistoryDetailFragment extends Fragment implements OnMapReadyCallback {

    @BindView(R.id.map_view)
    MapView map;

    @BindView(R.id.date)
    TextView dateDisplay;

    @BindView(R.id.drive_detail)
    LinearLayout driveDetail;

    @BindView(R.id.stop_detail)
    ConstraintLayout stopDetail;

    @BindView(R.id.stop_address)
    TextView stopAddress;

    @BindView(R.id.stop_time)
    TextView stopTime;

    @BindView(R.id.distance)
    TextView distance;

    @BindView(R.id.drive_time)
    TextView driveTime;

    @BindView(R.id.speed)
    TextView speed;

    @BindView(R.id.drive_type)
    TextView driveType;

    @BindView(R.id.drive_time_layout)
    LinearLayout driveTimeLayout;

    @BindView(R.id.stop_icon)
    ImageView stopIcon;

    @BindView(R.id.stop_label)
    TextView stopLabel;

    @BindView(R.id.map_type_chooser)
    ConstraintLayout mapTypeChooser;

    @BindView(R.id.map_settings_button)
    FloatingActionButton mapSettingsButton;

    @BindView(R.id.default_map)
    ImageView defaultMap;

    @BindView(R.id.default_text)
    TextView defaultText;

    @BindView(R.id.terrain_map)
    ImageView terrainMap;

    @BindView(R.id.terrain_text)
    TextView terrainText;

    @BindView(R.id.satellite_map)
    ImageView satelliteMap;

    @BindView(R.id.satellite_text)
    TextView satelliteText;

    @BindView(R.id.drive_prev_button)
    LinearLayout drivePrevButton;

    @BindView(R.id.drive_next_button)
    LinearLayout driveNextButton;

    /**
     * Both injected fields are filled by injectHistoryDetailFragment in onCreateView; the
     * preference read there and loadDrives in onActivityCreated need them to be set first.
     */
    @Inject
    SharedPreferences preferences;

    @Inject
    ApiService apiService;

    /**
     * Formats the selected date as year, month and day digits with no separators, for the
     * drive-data request.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    private GoogleMap googleMap;
    private UnitActivity activity;
    private BaseApp app;
    /**
     * Map type code as listed above applyMapType: 0, 1 or 2, read from preferences in onCreateView
     * and rewritten by chooseMapType.
     */
    private int mapType;
    /**
     * Entries for the day, in list order, shared through DataHolder; every entry that is not a
     * DriveItem is cast to StopItem, so those are the only two kinds the code handles.
     */
    private ArrayList<HistoryEntry> items;
    /**
     * -1 selects the summary of all entries; 0 to items.size() - 1 selects one entry. moveDrive
     * keeps it in that range.
     */
    private int selectedIndex;

    private Dialog loadingDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Built here rather than in onCreateView's caller chain because it needs activity, which
        // onCreateView sets earlier. It is not cancelable, so it stays up until a callback of
        // loadDrives or onDestroy dismisses it.
        loadingDialog = new Dialog(activity);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.pop_out_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // MapView requires its host to forward lifecycle events; onCreate is forwarded here and
        // onResume, onPause, onDestroy and onLowMemory below.
        map.onCreate(savedInstanceState);
        // A failure to initialize Maps is only printed; getMapAsync is still called.
        try {
            MapsInitializer.initialize(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.getMapAsync(this);

        // Must run after loadingDialog is created, because loadDrives shows it straight away.
        loadDrives();
    }

    /**
     * Steps through entries in a ring that includes the summary. With 3 items, next goes -1, 0, 1,
     * 2, -1 and prev goes -1, 2, 1, 0, -1. With one entry or none nothing changes and the view is
     * not redrawn.
     */
    @OnClick({R.id.drive_next_button, R.id.drive_prev_button})
    public void moveDrive(View view) {
        if (items.size() > 1) {
            switch (view.getId()) {
                case R.id.drive_next_button:
                    if (selectedIndex == items.size() - 1) {
                        selectedIndex = -1;
                    } else {
                        selectedIndex++;
                    }
                    break;
                case R.id.drive_prev_button:
                    if (selectedIndex == -1) {
                        selectedIndex = items.size() - 1;
                    } else {
                        selectedIndex--;
                    }
                    break;
                default:
                    break;
            }

            refreshView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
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
        loadingDialog.dismiss();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        map.onLowMemory();
    }

    @OnClick(R.id.map_settings_button)
    public void openMapType() {
        // The chooser appears 100 ms after the button starts hiding; a tap on the map reverses
        // both in onMapReady's listener.
        mapSettingsButton.hide();

        new Handler().postDelayed(() -> mapTypeChooser.setVisibility(View.VISIBLE), 100);
    }

    /**
     * Casts the selected entry to StopItem, so it expects a stop to be selected; refreshView sets
     * R.menu.stop only for stops. The first entry and pauses are rejected with a toast, and so is
     * a stop that already has a fuel import.
     */
    public void addFuelling() {
        StopItem item = (StopItem) items.get(selectedIndex);
        if (selectedIndex == 0 || item.isPause()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.add_fuelling_cannot), Toast.LENGTH_SHORT).show();
            return;
        }

        if (item.hasFuelImport()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.add_fuelling_already), Toast.LENGTH_SHORT).show();
        } else {
            // Address and timestamp are left in DataHolder under these keys before the bottom
            // navigation switches to the fuelling item.
            DataHolder.getInstance().put("ADDRESS", item.getAddress());
            DataHolder.getInstance().put("TIME", item.getTimestamp());
            activity.getBottomNavigation().setSelectedItemId(R.id.action_fuelling);
        }
    }

    /**
     * Expects the selected entry to be a DriveItem; refreshView sets R.menu.drive only for drives
     * whose canEdit() is true. The drive's id goes to EditDriveActivity as the "id" extra.
     */
    public void editDrive() {
        DriveItem item = (DriveItem) items.get(selectedIndex);
        Intent intent = new Intent(app, EditDriveActivity.class);
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }

    /**
     * Stores the map, lets a map tap close the type chooser and bring back the settings button,
     * and applies the stored type. Routes and markers are drawn only by refreshView.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        if (map != null) {
            googleMap = map;
            googleMap.setOnMapClickListener(latLng -> {
                mapTypeChooser.setVisibility(View.GONE);
                mapSettingsButton.show();
            });

            applyMapType(mapType);
        }
    }

    /**
     * Order matters: views are bound first, then activity and app are taken, then injection runs,
     * and only then are preferences read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_history_detail, container, false);

        ButterKnife.bind(this, root);

        activity = (UnitActivity) getActivity();
        app = (BaseApp) activity.getApplicationContext();
        app.getAppComponent().injectHistoryDetailFragment(this);

        mapType = preferences.getInt("sk.valretix.tssmonitoring.mapTypeV2", 0);

        items = (ArrayList<HistoryEntry>) DataHolder.getInstance().get("DRIVES");
        // DataHolder must hold an Integer under "POSITION"; a missing value fails on unboxing to
        // int.
        selectedIndex = (int) DataHolder.getInstance().get("POSITION");

        return root;
    }

    /**
     * Requests drive data for the activity's selected date and unit. The dialog stays up until a
     * response or a failure arrives.
     */
    private void loadDrives() {
        loadingDialog.show();

        DefaultRequest request = new DefaultRequest(dateFormat.format(activity.getSelectedDate().getTime()), activity.getViewModel().getUnitId());

        apiService.getDriveData(request).enqueue(new Callback<DriveDetail>() {
            @Override
            public void onResponse(Call<DriveDetail> call, Response<DriveDetail> response) {
                // The response data maps a drive id to its list of Drive records. Each DriveItem
                // gets the coordinates of its records in response order, or an empty list when its
                // id has no key. When the data map is null or empty, no item is changed.
                if (response.isSuccessful()) {
                    DriveDetail driveResponse = response.body();
                    for (HistoryEntry entry : items) {
                        if (entry instanceof DriveItem) {
                            if (driveResponse.getResponse().getData() != null && !driveResponse.getResponse().getData().isEmpty()) {
                                List<Gps> points = new ArrayList<>();
                                Map<String, List<Drive>> data = driveResponse.getResponse().getData();
                                DriveItem item = (DriveItem) entry;

                                if (data.get(item.getId()) != null) {
                                    for (Drive drive : driveResponse.getResponse().getData().get(item.getId())) {
                                        points.add(drive.getGpsPointCoordinates());
                                    }
                                }

                                item.setGpsPoints(points);
                            }
                        }
                    }
                } else {
                    // After an unsuccessful response the error dialog is shown, but the view is
                    // still refreshed below, so stops can still be drawn from data already in
                    // items.
                    showErrorDialog();
                }

                refreshView();
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DriveDetail> call, Throwable throwable) {
                // On a network failure the view is not refreshed; only the dialog is dismissed and
                // the error is shown.
                throwable.printStackTrace();
                loadingDialog.dismiss();
                showErrorDialog();
            }
        });
    }

    private void refreshView() {
        // Needs the map, an attached fragment for getResources(), and at least one entry. clear()
        // removes the previous selection's polylines and markers before anything is drawn again.
        if (googleMap != null && isAdded() && !items.isEmpty()) {
            googleMap.clear();

            // A negative index shows the summary of all entries
            if (selectedIndex < 0) {
                driveDetail.setVisibility(View.VISIBLE);
                stopDetail.setVisibility(View.GONE);
                activity.setMoreMenu(null);

                // The summary collects every route point and stop coordinate into one bounds
                // builder. overviewItem sums distance and drive time, and speed sums per-drive
                // speeds for an integer mean: speeds 40, 55 and 60 give 155 / 3 = 51 km/h.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                DriveItem overviewItem = new DriveItem();
                int speed = 0;
                int count = 0;
                boolean hasPoints = false;
                int index = 0;

                for (HistoryEntry entry : items) {
                    if (entry instanceof DriveItem) {
                        DriveItem item = (DriveItem) entry;

                        if (item.getGpsPoints() != null && !item.getGpsPoints().isEmpty()) {
                            drawRoute(item, builder);
                            hasPoints = true;
                        }

                        speed += item.getSpeed();
                        count++;

                        overviewItem.addDistance(item.getDistance());
                        overviewItem.addDuration(item.getDriveTime());
                    } else {
                        StopItem item = (StopItem) entry;

                        // index tracks the position in items so that a stop in the final position
                        // gets the end marker.
                        addStopMarker(item, false, items.size() - 1 == index);
                        if (item.getGps() != null) {
                            builder.include(new LatLng(item.getGps().getLat(), item.getGps().getLng()));
                            hasPoints = true;
                        }
                    }

                    index++;
                }

                // The header date comes from the first entry, whichever kind it is.
                HistoryEntry firstEntry = items.get(0);
                if (firstEntry instanceof StopItem) {
                    dateDisplay.setText(((StopItem) firstEntry).getDayText(getResources()));
                } else {
                    dateDisplay.setText(((DriveItem) firstEntry).getDateText(getResources()));
                }

                distance.setText(overviewItem.getDistanceText());
                driveTime.setText(overviewItem.getDriveTimeText(getResources()));
                this.speed.setText(String.format("%d km/h", count > 0 ? speed / count : 0));

                driveType.setVisibility(View.GONE);
                driveTimeLayout.setBackground(getResources().getDrawable(R.drawable.circle_background));

                // LatLngBounds.Builder.build() throws when nothing was included, so the camera
                // moves only if at least one point was added; 150 is the edge padding in pixels.
                if (hasPoints) {
                    LatLngBounds bounds = builder.build();

                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 150);
                    googleMap.animateCamera(cameraUpdate);
                }
            } else {
                // Single-entry mode: the more menu, the panel and the map show only the selected
                // entry and its neighbouring stops.
                HistoryEntry historyEntry = items.get(selectedIndex);
                if (historyEntry instanceof DriveItem) {
                    DriveItem item = (DriveItem) historyEntry;

                    if (item.canEdit()) {
                        activity.setMoreMenu(R.menu.drive);
                    } else {
                        activity.setMoreMenu(null);
                    }

                    driveDetail.setVisibility(View.VISIBLE);
                    stopDetail.setVisibility(View.GONE);
                    if (item.getNote() == null) {
                        dateDisplay.setText(item.getDateText(getResources()));
                    } else {
                        // When a note exists it is appended to the date after " // ".
                        dateDisplay.setText(String.format("%s // %s", item.getDateText(getResources()), item.getNoteText()));
                    }
                    distance.setText(item.getDistanceText());
                    driveTime.setText(item.getDriveTimeText(getResources()));
                    this.speed.setText(String.format("%d km/h", item.getSpeed()));
                    if (item.getDriveType() != null) {
                        driveType.setVisibility(View.VISIBLE);

                        // Drive type 1 is shown as private with the pink background; any other
                        // non-null type is shown as business; no type hides the label.
                        if (item.getDriveType() == 1) {
                            driveTimeLayout.setBackground(getResources().getDrawable(R.drawable.circle_background_pink));
                            driveType.setText(getResources().getText(R.string.private_drive));
                        } else {
                            driveTimeLayout.setBackground(getResources().getDrawable(R.drawable.circle_background));
                            driveType.setText(getResources().getText(R.string.business_drive));
                        }
                    } else {
                        driveType.setVisibility(View.GONE);
                        driveTimeLayout.setBackground(getResources().getDrawable(R.drawable.circle_background));
                    }

                    if (item.getGpsPoints() != null && !item.getGpsPoints().isEmpty()) {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();

                        drawRoute(item, builder);

                        LatLngBounds bounds = builder.build();

                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 150);
                        googleMap.animateCamera(cameraUpdate);
                    }

                    // The stops just before and after a drive mark where its route begins and
                    // ends. The next stop gets the end marker when it is the final entry: with 5
                    // items and selectedIndex 3, index 4 is last, so isLast is true.
                    if (selectedIndex > 0) {
                        HistoryEntry prevEntry = items.get(selectedIndex - 1);
                        if (prevEntry instanceof StopItem) {
                            addStopMarker((StopItem) prevEntry, false, false);
                        }
                    }

                    if (selectedIndex != items.size() - 1) {
                        HistoryEntry nextEntry = items.get(selectedIndex + 1);
                        if (nextEntry instanceof StopItem) {
                            boolean isLast = items.size() - 2 == selectedIndex;
                            addStopMarker((StopItem) nextEntry, false, isLast);
                        }
                    }
                } else {
                    StopItem item = (StopItem) historyEntry;

                    // The stop menu, which leads to addFuelling, is offered only when the user's
                    // permissions include FUELLING.
                    if (app.getUserInfo().getPermissions().contains(Permission.FUELLING)) {
                        activity.setMoreMenu(R.menu.stop);
                    } else {
                        activity.setMoreMenu(null);
                    }

                    driveDetail.setVisibility(View.GONE);
                    stopDetail.setVisibility(View.VISIBLE);
                    // The header shows the day and the stop's time in 24-hour HH:mm.
                    dateDisplay.setText(String.format("%s // %s",
                            item.getDayText(getResources()),
                            item.formatTime(new SimpleDateFormat("HH:mm"))));
                    if (item.isPause()) {
                        stopIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_pause));
                        stopLabel.setText(getResources().getString(R.string.pause));
                        // A pause is tinted with its own colour code, which must be in a form
                        // Color.parseColor accepts, such as "#RRGGBB".
                        stopDetail.setBackgroundColor(Color.parseColor(item.getColorCode()));
                    } else {
                        stopIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_stop));
                        stopLabel.setText(getResources().getString(R.string.stop));
                        stopDetail.setBackgroundColor(getResources().getColor(R.color.white_transparent));
                    }

                    if (item.getAddress() == null) {
                        stopAddress.setText(getResources().getString(R.string.unavailable_address));
                    } else {
                        stopAddress.setText(item.getAddress());
                    }
                    stopTime.setText(item.getDurationText(getResources()));

                    // select is true here, so addStopMarker also zooms the camera to this stop.
                    addStopMarker(item, true, items.size() - 1 == selectedIndex);
                }
            }
        }
    }

    /**
     * Default maps to 0, satellite to 1 and terrain to 2. Tapping the type already in use returns
     * early, so nothing is applied or written again.
     */
    @OnClick({R.id.default_map, R.id.terrain_map, R.id.satellite_map})
    public void chooseMapType(View view) {
        switch (view.getId()) {
            case R.id.default_map:
                if (mapType == 0) {
                    return;
                }
                mapType = 0;
                break;
            case R.id.terrain_map:
                if (mapType == 2) {
                    return;
                }
                mapType = 2;
                break;
            case R.id.satellite_map:
                if (mapType == 1) {
                    return;
                }
                mapType = 1;
                break;
            default:
                break;
        }

        applyMapType(mapType);

        // Saved under the same key that onCreateView reads, so the choice carries over to the next
        // time the screen opens.
        preferences.edit().putInt("sk.valretix.tssmonitoring.mapTypeV2", mapType).apply();
    }

    // Stored choice: 0 = default, 1 = satellite, 2 = terrain
    private void applyMapType(int type) {
        if (googleMap == null) {
            // applied when the map is ready
            return;
        }
        // Each case sets the map type and highlights the matching thumbnail and label in blue
        // while graying the others; a code outside 0 to 2 changes nothing.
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

    /**
     * Requires a non-empty point list because the first point is read without a check. The first
     * point is always kept. Each later point is compared with the point just before it in the raw
     * list, not with the last kept point. All kept points widen the bounds builder that the caller
     * uses for the camera.
     */
    private void drawRoute(DriveItem item, LatLngBounds.Builder builder) {
        List<LatLng> points = new ArrayList<>();
        LatLng firstPoint = new LatLng(item.getGpsPoints().get(0).getLat(), item.getGpsPoints().get(0).getLng());
        points.add(firstPoint);
        builder.include(firstPoint);

        for (int i = 1; i < item.getGpsPoints().size(); i++) {
            LatLng point = new LatLng(item.getGpsPoints().get(i).getLat(), item.getGpsPoints().get(i).getLng());
            LatLng prevPoint = new LatLng(item.getGpsPoints().get(i - 1).getLat(), item.getGpsPoints().get(i - 1).getLng());
            // Rough distance in meters (one degree taken as 110 km)
            double distance = Math.sqrt(Math.pow(point.latitude - prevPoint.latitude, 2) + Math.pow(point.longitude - prevPoint.longitude, 2)) * 110000;

            // Skip points closer than 2 m to the previous one
            if (distance > 2) {
                points.add(point);
                builder.include(point);
            }
        }

        PolylineOptions polylineOptions = new PolylineOptions()
                .width(5f)
                .geodesic(true);

        // Private drives (type 1) are drawn in pink and all others in blue, matching the panel
        // colours in refreshView.
        if (item.getDriveType() != null) {
            if (item.getDriveType() == 1) {
                polylineOptions.color(getResources().getColor(R.color.pink));
            } else {
                polylineOptions.color(getResources().getColor(R.color.blue));
            }
        } else {
            polylineOptions.color(getResources().getColor(R.color.blue));
        }

        polylineOptions.addAll(points);
        googleMap.addPolyline(polylineOptions);
    }

    /**
     * Returns when the fragment is detached, because getResources() and the activity context are
     * then unusable. The message depends on whether the app reports a network connection.
     */
    private void showErrorDialog() {
        if (!isAdded()) {
            return;
        }
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        if (app.isNetworkAvailable()) {
            alertBuilder.setMessage(getResources().getString(R.string.unexpected_error));
        } else {
            alertBuilder.setMessage(getResources().getString(R.string.no_internet));
        }
        alertBuilder.setPositiveButton("OK", null);

        alertBuilder.setCancelable(true);

        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    /**
     * Draws nothing for a stop without GPS, and in that case also skips the zoom even when select
     * is true. Marker choice goes in order: number 0 gives the green start marker even if isLast,
     * then isLast gives the red end marker, then pauses get a numbered marker in their own colour,
     * and other stops get a numbered stop marker.
     */
    private void addStopMarker(StopItem item, boolean select, boolean isLast) {
        if (item.getGps() != null) {
            MarkerOptions markerOptions = new MarkerOptions();

            if (item.getNumber() == 0) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(app.createMarkerBitmap(activity,
                        R.layout.map_detail_start,
                        R.drawable.icon_map_start,
                        getResources().getColor(R.color.green))));
                // zIndex sets stacking when markers overlap: stops (4) over pauses (3), over the
                // start (2), over the end (1).
                markerOptions.zIndex(2f);
            } else if (isLast) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(app.createMarkerBitmap(activity,
                        R.layout.map_detail_end,
                        R.drawable.icon_map_end,
                        getResources().getColor(R.color.red))));
                markerOptions.zIndex(1f);
            } else {
                if (item.isPause()) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(app.createMarkerBitmap(activity,
                            R.layout.map_detail_stop_pause,
                            R.drawable.icon_map_pause,
                            String.valueOf(item.getNumber()),
                            Color.parseColor(item.getColorCode()))));
                    markerOptions.zIndex(3f);
                } else {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(app.createStopMarkerBitmap(activity,
                            R.layout.map_detail_stop_pause,
                            R.drawable.icon_map_stop,
                            String.valueOf(item.getNumber()))));
                    markerOptions.zIndex(4f);
                }
            }

            markerOptions.position(new LatLng(item.getGps().getLat(), item.getGps().getLng()));

            Marker marker = googleMap.addMarker(markerOptions);

            // Only a selected stop moves the camera, to zoom level 14 centred on the marker.
            if (select) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14f));
            }
        }
    }
}
