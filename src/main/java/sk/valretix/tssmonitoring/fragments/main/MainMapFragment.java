/*
 * Map tab that draws one marker for each unit that has coordinates, colored by its state, and
 * opens UnitActivity for a unit when its marker is tapped. Units arrive as the "units" argument or
 * later through onItems; onMapReady and onItems both call showMarkers, which draws only once the
 * map exists, so whichever runs last paints the current list. The MapView is driven by forwarding
 * the fragment's lifecycle calls to it.
 */
package sk.valretix.tssmonitoring.fragments.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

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

import java.util.ArrayList;
import java.util.List;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.activities.MainActivity;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.entities.NotificationsViewModel;
import sk.valretix.tssmonitoring.interfaces.ListCallback;
import sk.valretix.tssproteng.R;

// The units map: a marker for each unit with a position; a tap on one opens the unit
public class MainMapFragment extends Fragment implements ListCallback, OnMapReadyCallback {

    /**
     * Set by the app component in onCreateView and read in onMapReady for the map type.
     */
    SharedPreferences preferences;

    private MapView mapView;
    private GoogleMap googleMap;
    /**
     * A mixed list; only NotificationsViewModel entries are drawn.
     */
    private List<Object> items = new ArrayList<>();
    private MainActivity activity;
    private BaseApp app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_map, container, false);
        activity = (MainActivity) getActivity();
        // Assumes the host is MainActivity and the application is BaseApp; any other host fails
        // these casts.
        app = (BaseApp) activity.getApplicationContext();
        app.getAppComponent().injectMainMapFragment(this);
        if (getArguments() != null) {
            items = (List<Object>) getArguments().getSerializable("units");
        }
        mapView = rootView.findViewById(R.id.map_view);
        // MapView needs onCreate with the saved state before getMapAsync, which later calls
        // onMapReady.
        mapView.onCreate(savedInstanceState);
        MapsInitializer.initialize(activity);
        mapView.getMapAsync(this);
        return rootView;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        int[] mapTypes = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_TERRAIN};
        // The stored index 0, 1 or 2 picks normal, hybrid or terrain; with no stored value it is
        // 0, normal.
        googleMap.setMapType(mapTypes[preferences.getInt("sk.valretix.tssmonitoring.mapTypeV2", 0)]);
        googleMap.setOnMarkerClickListener(marker -> {
            Intent intent = new Intent(activity, UnitActivity.class);
            intent.putExtra("unit", (NotificationsViewModel) marker.getTag());
            startActivity(intent);
            // Returning true consumes the tap, so the map neither centers on the marker nor opens
            // an info window.
            return true;
        });
        showMarkers();
    }

    @Override
    public void onItems(List<Object> items) {
        this.items = items;
        showMarkers();
    }

    private void showMarkers() {
        // Waits for the map and skips while detached, because getResources needs an attached
        // fragment.
        if (googleMap == null || !isAdded()) {
            return;
        }
        // Removes every existing marker, so each call redraws the full list.
        googleMap.clear();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        boolean any = false;
        for (Object item : items) {
            if (item instanceof NotificationsViewModel && ((NotificationsViewModel) item).getLat() != null
                    && ((NotificationsViewModel) item).getLng() != null) {
                NotificationsViewModel unit = (NotificationsViewModel) item;
                // State 0 draws pink, 1 light green, any other value such as 4 black.
                int color = getResources().getColor(unit.getState() == 0 ? R.color.pink
                        : unit.getState() == 1 ? R.color.green_light : R.color.black);
                LatLng position = new LatLng(unit.getLat(), unit.getLng());
                Marker marker = googleMap.addMarker(new MarkerOptions().position(position)
                        .icon(BitmapDescriptorFactory.fromBitmap(app.createMarkerBitmap(activity,
                                R.layout.map_unit_marker, R.drawable.icon_marker, unit.getName(), color))));
                marker.setTag(unit);
                bounds.include(position);
                any = true;
            }
        }
        // LatLngBounds.Builder.build throws when no point was included, so the camera moves only
        // after at least one marker was placed; 100 is the padding in pixels.
        if (any) {
            // fitting bounds needs the map's size, so the camera moves once the map view is laid out
            mapView.post(() -> googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100)));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && activity != null) {
            // activity is null before onCreateView, so earlier visibility calls are ignored.
            activity.setMapMode(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mapView is null when the view was never created.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
