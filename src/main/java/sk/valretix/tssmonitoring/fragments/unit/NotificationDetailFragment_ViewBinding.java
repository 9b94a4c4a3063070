/*
 * Connects a NotificationDetailFragment to its inflated layout. The constructor looks up fourteen
 * views by id, stores them in the fragment's fields, and wires the three map-type thumbnails and
 * the map settings button to the fragment's click methods. unbind reverses this by nulling those
 * fields and detaching the four click listeners, and it may run only once per binding instance.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sk.valretix.tssproteng.R;

public class NotificationDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private NotificationDetailFragment target;

  /**
   * The clickable views are also kept here because unbind nulls the fragment's fields before it
   * detaches their listeners.
   */
  private View viewDefaultMap;

  private View viewSatelliteMap;

  private View viewTerrainMap;

  private View viewMapSettingsButton;

  public NotificationDetailFragment_ViewBinding(final NotificationDetailFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the layout lacks the id
    // or the view has another class. A layout change that drops or retypes a view therefore fails
    // here at bind time, not later.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", ConstraintLayout.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    View view;
    // Clickable views are found once as a plain View and then cast for the field, so the same
    // instance gets both the field and the listener. The message names both uses for the error
    // text.
    view = Utils.findRequiredView(source, R.id.default_map, "field 'defaultMap' and method 'chooseMapType'");
    target.defaultMap = Utils.castView(view, R.id.default_map, "field 'defaultMap'", ImageView.class);
    viewDefaultMap = view;
    // All three thumbnails call the same chooseMapType and pass the clicked view, so the fragment
    // must tell the map types apart by which view arrives. The debouncing base class drops rapid
    // repeated clicks.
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
    target.defaultText = Utils.findRequiredViewAsType(source, R.id.default_text, "field 'defaultText'", TextView.class);
    target.satelliteText = Utils.findRequiredViewAsType(source, R.id.satellite_text, "field 'satelliteText'", TextView.class);
    target.terrainText = Utils.findRequiredViewAsType(source, R.id.terrain_text, "field 'terrainText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.map_settings_button, "field 'mapSettingsButton' and method 'openMapType'");
    target.mapSettingsButton = Utils.castView(view, R.id.map_settings_button, "field 'mapSettingsButton'", FloatingActionButton.class);
    viewMapSettingsButton = view;
    // Unlike the thumbnails, the settings button passes no view and just calls openMapType.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openMapType();
      }
    });
    target.mapTypeChooser = Utils.findRequiredViewAsType(source, R.id.map_type_chooser, "field 'mapTypeChooser'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    NotificationDetailFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above rejects any later call.
    this.target = null;

    target.image = null;
    target.title = null;
    target.time = null;
    target.infoLayout = null;
    target.map = null;
    target.description = null;
    target.defaultMap = null;
    target.satelliteMap = null;
    target.terrainMap = null;
    target.defaultText = null;
    target.satelliteText = null;
    target.terrainText = null;
    target.mapSettingsButton = null;
    target.mapTypeChooser = null;

    // The anonymous listeners capture the fragment, so detaching them stops these views from
    // holding it after unbind.
    viewDefaultMap.setOnClickListener(null);
    viewDefaultMap = null;
    viewSatelliteMap.setOnClickListener(null);
    viewSatelliteMap = null;
    viewTerrainMap.setOnClickListener(null);
    viewTerrainMap = null;
    viewMapSettingsButton.setOnClickListener(null);
    viewMapSettingsButton = null;
  }
}
