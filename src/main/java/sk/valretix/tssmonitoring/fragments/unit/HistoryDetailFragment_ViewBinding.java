/*
 * Connects HistoryDetailFragment's fields and click handlers to views inside an inflated layout,
 * and releases them again. The constructor looks up each view by resource id and casts it to the
 * field's type. For the six clickable views, it also stores the View in a private field and
 * installs a debouncing listener that forwards the click to the fragment. unbind may run once
 * after construction: it nulls every fragment field set here, then removes the six listeners
 * through the stored View references.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sk.valretix.tssproteng.R;

public class HistoryDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled here; unbind sets this to null, which is how a second
     * unbind call is detected.
     */
    private HistoryDetailFragment target;

    /**
     * Kept apart from target's fields because unbind clears those first and still needs these
     * views to detach their listeners.
     */
    private View viewDrivePrevButton;

    private View viewDriveNextButton;

    private View viewMapSettingsButton;

    private View viewDefaultMap;

    private View viewSatelliteMap;

    private View viewTerrainMap;

    public HistoryDetailFragment_ViewBinding(final HistoryDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, with the quoted description in the message, if the id is
        // missing from source or the view is of another type, so the layout must contain every id
        // used here.
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        // The previous and next buttons both call moveDrive with the clicked View, so the handler
        // receives the button itself rather than a direction value.
        View view = Utils.findRequiredView(source, R.id.drive_prev_button, "field 'drivePrevButton' and method 'moveDrive'");
        target.drivePrevButton = Utils.castView(view, R.id.drive_prev_button, "field 'drivePrevButton'", LinearLayout.class);
        viewDrivePrevButton = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // click's re-enable message has run, so a fast double tap reaches moveDrive once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.moveDrive(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.drive_next_button, "field 'driveNextButton' and method 'moveDrive'");
        target.driveNextButton = Utils.castView(view, R.id.drive_next_button, "field 'driveNextButton'", LinearLayout.class);
        viewDriveNextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.moveDrive(clicked);
            }
        });
        target.dateDisplay = Utils.findRequiredViewAsType(source, R.id.date_display, "field 'dateDisplay'", TextView.class);
        target.driveDetail = Utils.findRequiredViewAsType(source, R.id.driveDetail, "field 'driveDetail'", LinearLayout.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
        target.driveTime = Utils.findRequiredViewAsType(source, R.id.drive_time, "field 'driveTime'", TextView.class);
        target.driveType = Utils.findRequiredViewAsType(source, R.id.drive_type, "field 'driveType'", TextView.class);
        target.driveTimeLayout = Utils.findRequiredViewAsType(source, R.id.drive_time_layout, "field 'driveTimeLayout'", LinearLayout.class);
        target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
        // The settings button calls openMapType without the view, unlike the three map tiles
        // below, which pass the clicked tile to chooseMapType.
        view = Utils.findRequiredView(source, R.id.map_settings_button, "field 'mapSettingsButton' and method 'openMapType'");
        target.mapSettingsButton = Utils.castView(view, R.id.map_settings_button, "field 'mapSettingsButton'", FloatingActionButton.class);
        viewMapSettingsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openMapType();
            }
        });
        // defaultMap, satelliteMap and terrainMap share chooseMapType; the clicked ImageView is
        // the only thing that tells the handler which tile was chosen.
        view = Utils.findRequiredView(source, R.id.default_map, "field 'defaultMap' and method 'chooseMapType'");
        target.defaultMap = Utils.castView(view, R.id.default_map, "field 'defaultMap'", ImageView.class);
        viewDefaultMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.chooseMapType(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.satellite_map, "field 'satelliteMap' and method 'chooseMapType'");
        target.satelliteMap = Utils.castView(view, R.id.satellite_map, "field 'satelliteMap'", ImageView.class);
        viewSatelliteMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.chooseMapType(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.terrain_map, "field 'terrainMap' and method 'chooseMapType'");
        target.terrainMap = Utils.castView(view, R.id.terrain_map, "field 'terrainMap'", ImageView.class);
        viewTerrainMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.chooseMapType(clicked);
            }
        });
        // The remaining lookups bind labels and containers only; they get no listener and so need
        // no stored View for unbind.
        target.defaultText = Utils.findRequiredViewAsType(source, R.id.default_text, "field 'defaultText'", TextView.class);
        target.satelliteText = Utils.findRequiredViewAsType(source, R.id.satellite_text, "field 'satelliteText'", TextView.class);
        target.terrainText = Utils.findRequiredViewAsType(source, R.id.terrain_text, "field 'terrainText'", TextView.class);
        target.mapTypeChooser = Utils.findRequiredViewAsType(source, R.id.map_type_chooser, "field 'mapTypeChooser'", ConstraintLayout.class);
        target.stopLabel = Utils.findRequiredViewAsType(source, R.id.stop_label, "field 'stopLabel'", TextView.class);
        target.stopTime = Utils.findRequiredViewAsType(source, R.id.stop_time, "field 'stopTime'", TextView.class);
        target.stopIcon = Utils.findRequiredViewAsType(source, R.id.icon_stop, "field 'stopIcon'", ImageView.class);
        target.stopAddress = Utils.findRequiredViewAsType(source, R.id.stop_address, "field 'stopAddress'", TextView.class);
        target.stopDetail = Utils.findRequiredViewAsType(source, R.id.stopDetail, "field 'stopDetail'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local before nulling the field lets the clears below still reach
        // the fragment.
        HistoryDetailFragment target = this.target;
        // A second unbind call throws here instead of failing later on the already-null View
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.map = null;
        target.drivePrevButton = null;
        target.driveNextButton = null;
        target.dateDisplay = null;
        target.driveDetail = null;
        target.distance = null;
        target.driveTime = null;
        target.driveType = null;
        target.driveTimeLayout = null;
        target.speed = null;
        target.mapSettingsButton = null;
        target.defaultMap = null;
        target.satelliteMap = null;
        target.terrainMap = null;
        target.defaultText = null;
        target.satelliteText = null;
        target.terrainText = null;
        target.mapTypeChooser = null;
        target.stopLabel = null;
        target.stopTime = null;
        target.stopIcon = null;
        target.stopAddress = null;
        target.stopDetail = null;

        // Listeners are removed through the stored Views, not through target's fields, which were
        // nulled just above.
        viewDrivePrevButton.setOnClickListener(null);
        viewDrivePrevButton = null;
        viewDriveNextButton.setOnClickListener(null);
        viewDriveNextButton = null;
        viewMapSettingsButton.setOnClickListener(null);
        viewMapSettingsButton = null;
        viewDefaultMap.setOnClickListener(null);
        viewDefaultMap = null;
        viewSatelliteMap.setOnClickListener(null);
        viewSatelliteMap = null;
        viewTerrainMap.setOnClickListener(null);
        viewTerrainMap = null;
    }
}
