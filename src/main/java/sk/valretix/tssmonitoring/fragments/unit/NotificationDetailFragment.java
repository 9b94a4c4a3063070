/*
 * Shows the details of one notification: its time, title, description and severity icon, plus its
 * GPS position as a marker on a Google map. onCreateView takes the notification from DataHolder
 * under the key NOTIFICATION and asks the hosting activity to load the related unit. It also
 * reports the notification as opened to the API, which answers with a new badge count.
 * onActivityCreated starts the MapView and fills in the text, while the map itself arrives later
 * in onMapReady. The chosen map type is saved in preferences, read at creation, and applied once
 * both the choice and the map exist.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import shared.data.store.holder.DataHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.interfaces.NotificationsController;
import sk.valretix.tssmonitoring.di.ApiService;
import sk.valretix.tssmonitoring.model.Notifications.Notification;
import sk.valretix.tssmonitoring.model.Notifications.OpenNotifications;
import sk.valretix.tssproteng.R;

public class NotificationDetailFragment extends Fragment implements OnMapReadyCallback {

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.map)
    MapView map;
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
    @BindView(R.id.map_settings_btn)
    FloatingActionButton mapSettingsButton;
    @BindView(R.id.map_type_chooser)
    ConstraintLayout mapTypeChooser;
    @BindView(R.id.info_layout) ConstraintLayout infoLayout;

    ApiService apiService;
    SharedPreferences preferences;

    private static final SimpleDateFormat eventTimeFormat = new SimpleDateFormat("dd.MMMM.yyyy HH:mm:ss");
    /**
     * Map type code: 0 is normal, 1 is hybrid (shown as satellite) and 2 is terrain. This is also
     * the value saved in preferences.
     */
    private int mapType;
    private GoogleMap googleMap;
    private Notification notification;
    private Activity activity;
    private BaseApp app;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MapView must receive the fragment's lifecycle calls. onCreate comes first, and onResume,
        // onPause, onDestroy and onLowMemory are forwarded below.
        map.onCreate(savedInstanceState);
        // A failure here is only printed, and the rest of the setup continues.
        try {
            MapsInitializer.initialize(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onMapReady runs later with the map; until then googleMap stays null.
        map.getMapAsync(this);

        // The event timestamp is a string of seconds, possibly fractional, converted to
        // milliseconds; for example, 12.5 becomes 12500 ms.
        time.setText(eventTimeFormat.format(new Date((long)(Double.parseDouble(notification.getEventTimestampTs()) * 1000))));
        title.setText(notification.getTitle());
        // A missing or empty description removes the view from the layout instead of leaving a
        // blank line.
        if(notification.getDescription() != null && !notification.getDescription().isEmpty()){
            description.setVisibility(View.VISIBLE);
            description.setText(notification.getDescription());
        }else{
            description.setVisibility(View.GONE);
        }
        if(notification.getLevel() != null) {
            // Each known level sets its own icon and title color. Any other level leaves both
            // unchanged.
            switch (notification.getLevel()){
                case "info":
                    image.setBackground(activity.getResources().getDrawable(R.drawable.icon_notification_info));
                    title.setTextColor(activity.getResources().getColor(R.color.green_light));
                    break;
                case "critical":
                    image.setBackground(activity.getResources().getDrawable(R.drawable.icon_notification_critical));
                    title.setTextColor(activity.getResources().getColor(R.color.red));
                    break;
                case "alarm":
                    image.setBackground(activity.getResources().getDrawable(R.drawable.icon_notification_alarm));
                    title.setTextColor(activity.getResources().getColor(R.color.orange));
                    break;
                case "warning":
                    image.setBackground(activity.getResources().getDrawable(R.drawable.icon_notification_warning));
                    title.setTextColor(activity.getResources().getColor(R.color.orange));
                    break;
            }
        }else{
            // With no level there is no icon, and the title is white.
            image.setBackground(null);
            title.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_notification_detail, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        app = (BaseApp) activity.getApplicationContext();
        // Injection must come before the uses of preferences and apiService just below.
        app.getAppComponent().injectNotificationDetailFragment(this);
        // Falls back to 0, the normal map, when no type has been saved.
        mapType = preferences.getInt("sk.valretix.tssmonitoring.mapTypeV2", 0);
        // The notification must already be stored in DataHolder under this key when the view is
        // created, because its fields are read on the next line. The hosting activity must also
        // implement NotificationsController.
        notification = (Notification) DataHolder.getInstance().get("NOTIFICATION");
        ((NotificationsController)activity).loadUnit(notification.getUnitsInfo().getName(), notification.getUnitsInfo().getVehicleRegistration());
        // Marks the notification as opened on the server. A successful response carries the new
        // badge count for the app-wide counter, and a failure is ignored.
        apiService.openNotification(notification.getEventId()).enqueue(new Callback<OpenNotifications>() {
            @Override
            public void onResponse(Call<OpenNotifications> call, Response<OpenNotifications> response) {
                if (response.isSuccessful()) {
                    app.getBadgeCounter().setCount(response.body().getResponse().getData().getBadge());
                }
            }

            @Override
            public void onFailure(Call<OpenNotifications> call, Throwable throwable) {

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        map.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        map.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @OnClick(R.id.map_settings_btn)
    public void openMapType() {
        mapSettingsButton.hide();
        // The button starts hiding first, and the chooser is shown 100 ms later through a Handler
        // on the current thread's looper.
        new Handler().postDelayed(() -> mapTypeChooser.setVisibility(View.VISIBLE), 100);
    }

    @OnClick({R.id.default_map, R.id.satellite_map, R.id.terrain_map})
    public void chooseMapType(View view) {
        // ok becomes true only when the tapped option differs from the current type, so tapping
        // the selected type again neither redraws nor writes preferences. An unknown id reapplies
        // and saves the current type.
        boolean ok = false;
        switch (view.getId()) {
            case R.id.default_map:
                if (mapType != 0) {
                    mapType = 0;
                    ok = true;
                }
                break;
            case R.id.satellite_map:
                if (mapType != 1) {
                    mapType = 1;
                    ok = true;
                }
                break;
            case R.id.terrain_map:
                if (mapType != 2) {
                    mapType = 2;
                    ok = true;
                }
                break;
            default:
                ok = true;
                break;
        }
        if (ok) {
            applyMapType(mapType);
            // apply writes the preference asynchronously, and a later instance reads it in
            // onCreateView.
            preferences.edit().putInt("sk.valretix.tssmonitoring.mapTypeV2", mapType).apply();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap != null) {
            this.googleMap = googleMap;
            // A map tap closes an open type chooser and brings back its button. Otherwise the tap
            // shows or hides the info panel.
            googleMap.setOnMapClickListener(latLng -> {
                if (mapTypeChooser.getVisibility() == View.VISIBLE) {
                    mapTypeChooser.setVisibility(View.GONE);
                    mapSettingsButton.show();
                } else {
                    if (infoLayout.getVisibility() == View.GONE) {
                        infoLayout.setVisibility(View.VISIBLE);
                    } else {
                        infoLayout.setVisibility(View.GONE);
                    }
                }
            });
            // Applies the type read from preferences, or chosen while the map was loading, now
            // that googleMap is set.
            applyMapType(mapType);

            if(notification != null) {
                // Places one marker at the notification's GPS point and animates the camera there
                // at zoom 14.
                LatLng latLng = new LatLng(notification.getGps().getLat(), notification.getGps().getLng());
                MarkerOptions marker = new MarkerOptions();
                marker.position(latLng);
                googleMap.addMarker(marker);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,14));
            }
        }
    }

    /**
     * Switches the map type and highlights the matching option: the chosen type gets the selected
     * icon and blue text, and the other two get plain icons and gray text. A code outside 0 to 2
     * changes nothing.
     */
    private void applyMapType(int mapType){
        if (googleMap == null) {
            // applied when the map is ready
            return;
        }
        switch(mapType){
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
                // The satellite option uses the hybrid type, which shows satellite imagery with
                // labels.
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
}
