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

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.i_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import shared.data.store.memory.DataHolder;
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

public class HistoryDetailFragment extends Fragment implements com.google.android.gms.maps.e_2 {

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

    @Inject
    SharedPreferences prefs;

    @Inject
    ApiService driveApi;

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    private com.google.android.gms.maps.c_2 googleMap;
    private UnitActivity activity;
    private BaseApp app;
    private int mapType;
    private ArrayList<HistoryEntry> items;
    private int selectedIndex;

    private Dialog loadingDialog;

    @Override
    public void Z(Bundle savedInstanceState) {
        super.Z(savedInstanceState);

        loadingDialog = new Dialog(activity);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.pop_out_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        map.b(savedInstanceState);
        try {
            com.google.android.gms.maps.d_2.a(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.a(this);

        loadDrives();
    }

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
    public void A0() {
        super.A0();
        map.f();
    }

    @Override
    public void v0() {
        super.v0();
        map.e();
    }

    @Override
    public void k0() {
        super.k0();
        map.c();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        map.d();
    }

    @OnClick(R.id.map_settings_button)
    public void openMapeType() {
        mapSettingsButton.l();

        new Handler().postDelayed(() -> mapTypeChooser.setVisibility(View.VISIBLE), 100);
    }

    public void addFuelling() {
        StopItem item = (StopItem) items.get(selectedIndex);
        if (selectedIndex == 0 || item.isPause()) {
            Toast.makeText(m(), G().getString(R.string.add_fuelling_cannot), Toast.LENGTH_SHORT).show();
            return;
        }

        if (item.hasFuelling()) {
            Toast.makeText(m(), G().getString(R.string.add_fuelling_already), Toast.LENGTH_SHORT).show();
        } else {
            DataHolder.getInstance().put("ADDRESS", item.getAddress());
            DataHolder.getInstance().put("TIME", item.getTime());
            activity.getBottomNavigation().setSelectedItemId(R.id.action_fuelling);
        }
    }

    public void editDrive() {
        DriveItem item = (DriveItem) items.get(selectedIndex);
        Intent intent = new Intent(app, EditDriveActivity.class);
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }

    @Override
    public void f(com.google.android.gms.maps.c_2 map) {
        if (map != null) {
            googleMap = map;
            googleMap.m(latLng -> {
                mapTypeChooser.setVisibility(View.GONE);
                mapSettingsButton.t();
            });

            applyMapType(mapType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_history_detail, container, false);

        ButterKnife.b(this, root);

        activity = (UnitActivity) m();
        app = (BaseApp) activity.getApplicationContext();
        app.getAppComponent().inject(this);

        mapType = prefs.getInt("sk.valretix.tssmonitoring.mapTypeV2", 0);

        items = (ArrayList<HistoryEntry>) DataHolder.getInstance().get("DRIVES");
        selectedIndex = (int) DataHolder.getInstance().get("POSITION");

        return root;
    }

    private void loadDrives() {
        loadingDialog.show();

        DefaultRequest request = new DefaultRequest(dateFormat.format(activity.getSelectedDate().getTime()), activity.getViewModel().getUnitId());

        driveApi.getDriveData(request).W(new m.f_2<DriveDetail>() {
            @Override
            public void a(m.d_2<DriveDetail> driveResponseCall, m.t<DriveDetail> driveResponseResponse) {
                if (driveResponseResponse.e()) {
                    DriveDetail driveResponse = driveResponseResponse.a();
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
                    showErrorDialog();
                }

                refreshView();
                loadingDialog.dismiss();
            }

            @Override
            public void b(m.d_2<DriveDetail> driveResponseCall, Throwable throwable) {
                throwable.printStackTrace();
                loadingDialog.dismiss();
                showErrorDialog();
            }
        });
    }

    private void refreshView() {
        if (googleMap != null && S() && !items.isEmpty()) {
            googleMap.d();

            // A negative index shows the summary of all entries
            if (selectedIndex < 0) {
                driveDetail.setVisibility(View.VISIBLE);
                stopDetail.setVisibility(View.GONE);
                activity.setMoreMenu(null);

                LatLngBounds.a builder = new LatLngBounds.a();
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
                        overviewItem.addDuration(item.getDuration());
                    } else {
                        StopItem item = (StopItem) entry;

                        addStopMarker(item, false, items.size() - 1 == index ? true : false);
                        if (item.getGps() != null) {
                            builder.b(new LatLng(item.getGps().getLat(), item.getGps().getLng()));
                            hasPoints = true;
                        }
                    }

                    index++;
                }

                HistoryEntry firstEntry = items.get(0);
                if (firstEntry instanceof StopItem) {
                    dateDisplay.setText(((StopItem) firstEntry).getDayText(G()));
                } else {
                    dateDisplay.setText(((DriveItem) firstEntry).getDateText(G()));
                }

                distance.setText(overviewItem.getDistanceText());
                driveTime.setText(overviewItem.getDriveTimeText(G()));
                this.speed.setText(String.format("%d km/h", count > 0 ? speed / count : 0));

                driveType.setVisibility(View.GONE);
                driveTimeLayout.setBackground(G().getDrawable(R.drawable.circle_background));

                if (hasPoints) {
                    LatLngBounds bounds = builder.a();

                    com.google.android.gms.maps.a cu = com.google.android.gms.maps.b.b(bounds, 150);
                    googleMap.c(cu);
                }
            } else {
                HistoryEntry historyEntry = items.get(selectedIndex);
                if (historyEntry instanceof DriveItem) {
                    DriveItem item = (DriveItem) historyEntry;

                    if (item.isEditable()) {
                        activity.setMoreMenu(R.menu.drive);
                    }

                    driveDetail.setVisibility(View.VISIBLE);
                    stopDetail.setVisibility(View.GONE);
                    if (item.getNote() == null) {
                        dateDisplay.setText(item.getDateText(G()));
                    } else {
                        dateDisplay.setText(String.format("%s // %s", item.getDateText(G()), item.getNoteText()));
                    }
                    distance.setText(item.getDistanceText());
                    driveTime.setText(item.getDriveTimeText(G()));
                    this.speed.setText(String.format("%d km/h", item.getSpeed()));
                    if (item.getDriveType() != null) {
                        driveType.setVisibility(View.VISIBLE);

                        if (item.getDriveType() == 1) {
                            driveTimeLayout.setBackground(G().getDrawable(R.drawable.circle_background_pink));
                            driveType.setText(G().getText(R.string.private_drive));
                        } else {
                            driveTimeLayout.setBackground(G().getDrawable(R.drawable.circle_background));
                            driveType.setText(G().getText(R.string.business_drive));
                        }
                    }

                    if (item.getGpsPoints() != null && !item.getGpsPoints().isEmpty()) {
                        LatLngBounds.a builder = new LatLngBounds.a();

                        drawRoute(item, builder);

                        LatLngBounds bounds = builder.a();

                        com.google.android.gms.maps.a cu = com.google.android.gms.maps.b.b(bounds, 150);
                        googleMap.c(cu);
                    }

                    if (selectedIndex > 0) {
                        HistoryEntry prevEntry = items.get(selectedIndex - 1);
                        if (prevEntry instanceof StopItem) {
                            addStopMarker((StopItem) prevEntry, false, false);
                        }
                    }

                    if (selectedIndex != items.size() - 1) {
                        HistoryEntry nextEntry = items.get(selectedIndex + 1);
                        if (nextEntry instanceof StopItem) {
                            boolean center = items.size() - 2 == selectedIndex ? true : false;
                            addStopMarker((StopItem) nextEntry, false, center);
                        }
                    }
                } else {
                    StopItem item = (StopItem) historyEntry;

                    if (app.getUserInfo().getPermissions().contains(Permission.FUELLING)) {
                        activity.setMoreMenu(R.menu.stop);
                    }

                    driveDetail.setVisibility(View.GONE);
                    stopDetail.setVisibility(View.VISIBLE);
                    dateDisplay.setText(String.format("%s // %s",
                            item.getDayText(G()),
                            item.formatTime(new SimpleDateFormat("HH:mm"))));
                    if (item.isPause()) {
                        stopIcon.setImageDrawable(G().getDrawable(R.drawable.icon_pause));
                        stopLabel.setText(G().getString(R.string.pause));
                        stopDetail.setBackgroundColor(Color.parseColor(item.getColorCode()));
                    } else {
                        stopIcon.setImageDrawable(G().getDrawable(R.drawable.icon_stop));
                        stopLabel.setText(G().getString(R.string.stop));
                        stopDetail.setBackgroundColor(G().getColor(R.color.white_transparent));
                    }

                    if (item.getAddress() == null) {
                        stopAddress.setText(G().getString(R.string.unavailable_address));
                    } else {
                        stopAddress.setText(item.getAddress());
                    }
                    stopTime.setText(item.getDurationText(G()));

                    addStopMarker(item, true, items.size() - 1 == selectedIndex ? true : false);
                }
            }
        }
    }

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

        prefs.edit().putInt("sk.valretix.tssmonitoring.mapTypeV2", mapType).apply();
    }

    // Stored choice: 0 = default, 1 = satellite, 2 = terrain
    private void applyMapType(int type) {
        switch (type) {
            case 0:
                googleMap.i(1);
                defaultMap.setImageResource(R.drawable.map_default_selected);
                terrainMap.setImageResource(R.drawable.map_terrain);
                satelliteMap.setImageResource(R.drawable.map_satellite);
                defaultText.setTextColor(G().getColor(R.color.blue));
                terrainText.setTextColor(G().getColor(R.color.gray));
                satelliteText.setTextColor(G().getColor(R.color.gray));
                break;
            case 1:
                googleMap.i(4);
                defaultMap.setImageResource(R.drawable.map_default);
                terrainMap.setImageResource(R.drawable.map_terrain);
                satelliteMap.setImageResource(R.drawable.map_satellite_selected);
                defaultText.setTextColor(G().getColor(R.color.gray));
                terrainText.setTextColor(G().getColor(R.color.gray));
                satelliteText.setTextColor(G().getColor(R.color.blue));
                break;
            case 2:
                googleMap.i(3);
                defaultMap.setImageResource(R.drawable.map_default);
                terrainMap.setImageResource(R.drawable.map_terrain_selected);
                satelliteMap.setImageResource(R.drawable.map_satellite);
                defaultText.setTextColor(G().getColor(R.color.gray));
                terrainText.setTextColor(G().getColor(R.color.blue));
                satelliteText.setTextColor(G().getColor(R.color.gray));
                break;
        }
    }

    private void drawRoute(DriveItem item, LatLngBounds.a builder) {
        List<LatLng> points = new ArrayList<>();
        LatLng firstPoint = new LatLng(item.getGpsPoints().get(0).getLat(), item.getGpsPoints().get(0).getLng());
        points.add(firstPoint);
        builder.b(firstPoint);

        for (int i = 1; i < item.getGpsPoints().size(); i++) {
            LatLng point = new LatLng(item.getGpsPoints().get(i).getLat(), item.getGpsPoints().get(i).getLng());
            LatLng prevPoint = new LatLng(item.getGpsPoints().get(i - 1).getLat(), item.getGpsPoints().get(i - 1).getLng());
            // Rough distance in meters (one degree taken as 110 km)
            double distance = Math.sqrt(Math.pow(point.b - prevPoint.b, 2) + Math.pow(point.c - prevPoint.c, 2)) * 110000;

            // Skip points closer than 2 m to the previous one
            if (distance > 2) {
                points.add(point);
                builder.b(point);
            }
        }

        i_2 polylineOptions = new i_2()
                .G(5f)
                .h(true);

        if (item.getDriveType() != null) {
            if (item.getDriveType() == 1) {
                polylineOptions.g(G().getColor(R.color.pink));
            } else {
                polylineOptions.g(G().getColor(R.color.blue));
            }
        } else {
            polylineOptions.g(G().getColor(R.color.blue));
        }

        polylineOptions.d(points);
        googleMap.b(polylineOptions);
    }

    private void showErrorDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        if (app.isOnline()) {
            alertBuilder.setMessage(G().getString(R.string.unexpected_error));
        } else {
            alertBuilder.setMessage(G().getString(R.string.no_internet));
        }
        alertBuilder.setPositiveButton("OK", null);

        alertBuilder.setCancelable(true);

        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    private void addStopMarker(StopItem item, boolean select, boolean lastQuarter) {
        if (item.getGps() != null) {
            com.google.android.gms.maps.model.f_2 markerOptions = new com.google.android.gms.maps.model.f_2();

            if (item.getNumber() == 0) {
                markerOptions.t(com.google.android.gms.maps.model.b.a(app.createMarkerBitmap(activity,
                        R.layout.map_detail_start,
                        R.drawable.icon_map_start,
                        G().getColor(R.color.green))));
                markerOptions.M(2f);
            } else if (lastQuarter) {
                markerOptions.t(com.google.android.gms.maps.model.b.a(app.createMarkerBitmap(activity,
                        R.layout.map_detail_end,
                        R.drawable.icon_map_end,
                        G().getColor(R.color.red))));
                markerOptions.M(1f);
            } else {
                if (item.isPause()) {
                    markerOptions.t(com.google.android.gms.maps.model.b.a(app.createPauseMarkerBitmap(activity,
                            R.layout.map_detail_stop_pause,
                            R.drawable.icon_map_pause,
                            String.valueOf(item.getNumber()),
                            Color.parseColor(item.getColorCode()))));
                    markerOptions.M(3f);
                } else {
                    markerOptions.t(com.google.android.gms.maps.model.b.a(app.createStopMarkerBitmap(activity,
                            R.layout.map_detail_stop_pause,
                            R.drawable.icon_map_stop,
                            String.valueOf(item.getNumber()))));
                    markerOptions.M(4f);
                }
            }

            markerOptions.G(new LatLng(item.getGps().getLat(), item.getGps().getLng()));

            com.google.android.gms.maps.model.e_2 marker = googleMap.a(markerOptions);

            if (select) {
                googleMap.c(com.google.android.gms.maps.b.c(marker.a(), 14f));
            }
        }
    }
}
