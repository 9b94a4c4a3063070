/*
 * Connects a UnitMapFragment to the views of its inflated layout using ButterKnife helpers. The
 * constructor looks up each view by id, stores it in the fragment's field, and attaches click
 * listeners that forward taps to the fragment's handler methods. Views that get a listener are
 * also kept in this object's own fields, because unbind later needs them to detach those
 * listeners. The constructor runs against an existing layout, and unbind may be called once; a
 * second call throws. After unbind the fragment's view fields are null, so its code must not use
 * them.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sk.valretix.tssproteng.R;

public class UnitMapFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. Unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private UnitMapFragment target;

  /**
   * Views that received a click listener are held here so unbind can remove each listener even
   * after the fragment's own fields are cleared.
   */
  private View viewDefaultMap;

  private View viewSatelliteMap;

  private View viewTerrainMap;

  private View viewMapFollowButton;

  private View viewMapSettingsButton;

  private View viewMapShowOnlineDriveButton;

  private View viewTrafficMap;

  private View viewTodayDrivesButton;

  /**
   * The address_more view has no fragment field, so this is the only reference kept to it.
   */
  private View viewAddressMore;

  /**
   * Requires source to be the root containing every id used below. A missing id, or a view of the
   * wrong class, makes the lookup throw with the field or method named in the description string,
   * so a layout change that drops or retypes a view fails here rather than later.
   */
  public UnitMapFragment_ViewBinding(final UnitMapFragment target, View source) {
    this.target = target;

    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    // Reused for each clickable view: it is found first as a plain View and then cast for the
    // fragment field, so the same instance also gets the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.default_map, "field 'defaultMap' and method 'chooseMapType'");
    target.defaultMap = Utils.castView(view, R.id.default_map, "field 'defaultMap'", ImageView.class);
    viewDefaultMap = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a quick double tap calls the handler once. The anonymous listener captures target and keeps
    // a reference to the fragment until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so one handler can tell the default, satellite and
        // terrain choices apart.
        target.chooseMapType(v);
      }
    });
    // Same pattern as default_map, routed to the shared chooseMapType handler.
    view = Utils.findRequiredView(source, R.id.satellite_map, "field 'satelliteMap' and method 'chooseMapType'");
    target.satelliteMap = Utils.castView(view, R.id.satellite_map, "field 'satelliteMap'", ImageView.class);
    viewSatelliteMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseMapType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.terrain_map, "field 'terrainMap' and method 'chooseMapType'");
    target.terrainMap = Utils.castView(view, R.id.terrain_map, "field 'terrainMap'", ImageView.class);
    viewTerrainMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseMapType(v);
      }
    });
    // Views without a click handler use the typed lookup directly and are not kept here, since
    // unbind only has to null the fragment field.
    target.defaultText = Utils.findRequiredViewAsType(source, R.id.default_text, "field 'defaultText'", TextView.class);
    target.satelliteText = Utils.findRequiredViewAsType(source, R.id.satellite_text, "field 'satelliteText'", TextView.class);
    target.terrainText = Utils.findRequiredViewAsType(source, R.id.terrain_text, "field 'terrainText'", TextView.class);
    target.mapTypeChooser = Utils.findRequiredViewAsType(source, R.id.map_type_chooser, "field 'mapTypeChooser'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.map_follow_button, "field 'mapFollowButton' and method 'follow'");
    target.mapFollowButton = Utils.castView(view, R.id.map_follow_button, "field 'mapFollowButton'", FloatingActionButton.class);
    viewMapFollowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_settings_button, "field 'mapSettingsButton' and method 'openMapType'");
    target.mapSettingsButton = Utils.castView(view, R.id.map_settings_button, "field 'mapSettingsButton'", FloatingActionButton.class);
    viewMapSettingsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMapType();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_show_online_drive_button, "field 'mapShowOnlineDriveButton' and method 'showOnlineDrive'");
    target.mapShowOnlineDriveButton = Utils.castView(view, R.id.map_show_online_drive_button, "field 'mapShowOnlineDriveButton'", FloatingActionButton.class);
    viewMapShowOnlineDriveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showOnlineDrive();
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic_map, "field 'trafficMap' and method 'chooseTraffic'");
    target.trafficMap = Utils.castView(view, R.id.traffic_map, "field 'trafficMap'", ImageView.class);
    viewTrafficMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseTraffic();
      }
    });
    target.trafficText = Utils.findRequiredViewAsType(source, R.id.traffic_text, "field 'trafficText'", TextView.class);
    // The field todayDrives is bound to the id today_drives_button. The description string uses
    // the field name, so a lookup error names todayDrives.
    view = Utils.findRequiredView(source, R.id.today_drives_button, "field 'todayDrives' and method 'goToTodaysHistory'");
    target.todayDrives = Utils.castView(view, R.id.today_drives_button, "field 'todayDrives'", ConstraintLayout.class);
    viewTodayDrivesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToTodaysHistory();
      }
    });
    target.noGpsLabel = Utils.findRequiredViewAsType(source, R.id.no_gps_label, "field 'noGpsLabel'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", Group.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
    target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", ImageView.class);
    // address_more is looked up only for its click handler. No fragment field receives it, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.address_more, "method 'onAddressMore'");
    viewAddressMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onAddressMore receives the clicked view, like chooseMapType.
        target.onAddressMore(v);
      }
    });
    // listFilteringNull would drop null entries, but the required lookups throw instead of
    // returning null, so the list holds six icons in id order: index 0 is icon1 and index 5 is
    // icon6.
    target.indicatorIcons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.icon1, "field 'indicatorIcons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.icon2, "field 'indicatorIcons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.icon3, "field 'indicatorIcons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.icon4, "field 'indicatorIcons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.icon5, "field 'indicatorIcons'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.icon6, "field 'indicatorIcons'", ImageView.class));
    // Built the same way as indicatorIcons, so the two lists line up by index: value1 sits at
    // index 0, like icon1.
    target.indicatorValues = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.value1, "field 'indicatorValues'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.value2, "field 'indicatorValues'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.value3, "field 'indicatorValues'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.value4, "field 'indicatorValues'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.value5, "field 'indicatorValues'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.value6, "field 'indicatorValues'", TextView.class));
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any other work. A second unbind therefore
    // hits the null check and throws instead of running on cleared fields.
    UnitMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set on the fragment, so the fragment stops holding
    // these views after this call.
    target.map = null;
    target.defaultMap = null;
    target.satelliteMap = null;
    target.terrainMap = null;
    target.defaultText = null;
    target.satelliteText = null;
    target.terrainText = null;
    target.mapTypeChooser = null;
    target.mapFollowButton = null;
    target.mapSettingsButton = null;
    target.mapShowOnlineDriveButton = null;
    target.trafficMap = null;
    target.trafficText = null;
    target.todayDrives = null;
    target.noGpsLabel = null;
    target.listView = null;
    target.address = null;
    target.addressText = null;
    target.divider2 = null;
    target.indicatorIcons = null;
    target.indicatorValues = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // captured target; the object's own view reference is then dropped.
    viewDefaultMap.setOnClickListener(null);
    viewDefaultMap = null;
    viewSatelliteMap.setOnClickListener(null);
    viewSatelliteMap = null;
    viewTerrainMap.setOnClickListener(null);
    viewTerrainMap = null;
    viewMapFollowButton.setOnClickListener(null);
    viewMapFollowButton = null;
    viewMapSettingsButton.setOnClickListener(null);
    viewMapSettingsButton = null;
    viewMapShowOnlineDriveButton.setOnClickListener(null);
    viewMapShowOnlineDriveButton = null;
    viewTrafficMap.setOnClickListener(null);
    viewTrafficMap = null;
    viewTodayDrivesButton.setOnClickListener(null);
    viewTodayDrivesButton = null;
    viewAddressMore.setOnClickListener(null);
    viewAddressMore = null;
  }
}
