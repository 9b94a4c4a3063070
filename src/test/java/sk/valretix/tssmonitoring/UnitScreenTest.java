/*
 * Exercises the unit screen the way a user reaches it. open signs in, builds Main and clicks the
 * unit with the requested number in the list. It then builds UnitActivity from the intent Main
 * started and waits for its map. The controller, activity and map fields are shared by every
 * helper and test, and open replaces them. close tears down the previous screen before each open
 * and after each test. FakeGeocoder answers address lookups from a static list that each test
 * fills, so the address shown for a stopped unit can be chosen per test.
 */
package sk.valretix.tssmonitoring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sk.valretix.tssmonitoring.activities.MainActivity;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.entities.NotificationsViewModel;
import sk.valretix.tssmonitoring.fragments.main.UnitListFragment;
import sk.valretix.tssmonitoring.fragments.unit.HistoryFragment;
import sk.valretix.tssmonitoring.model.UserInfo.Permission;
import sk.valretix.tssproteng.R;

// The unit screen's map tab, opened from the unit list as the user does
@Config(shadows = UnitScreenTest.FakeGeocoder.class)
public class UnitScreenTest extends AppTestBase {
    /**
     * Prefix of the unit ids; open appends the unit number, so n = 1 gives U + "1".
     */
    private static final String U = "7a1f3c2e-0000-4000-8000-00000000000";
    /**
     * Position of unit 1; the marker, the camera target and the route's last point are all
     * compared to it exactly.
     */
    private static final LatLng U1 = new LatLng(48.2905, 17.4502);
    private ActivityController<UnitActivity> controller;
    private UnitActivity activity;
    private GoogleMap map;

    @Implements(Geocoder.class)
    public static class FakeGeocoder {
        /**
         * Static, so the tests and the shadow instance Robolectric creates share it; setUp
         * replaces it before each test so addresses do not leak from one test to the next.
         */
        static List<Address> found = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            return found;
        }
    }

    @Before
    public void setUp() {
        FakeGeocoder.found = new ArrayList<>();
    }

    @After
    public void close() {
        // Nulling the field lets open call close again without tearing down the same screen twice.
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /**
     * Each call closes the earlier screen and signs in afresh, so one test can open several units
     * in a row. Main is destroyed once its intent has been taken, leaving only the unit screen
     * running.
     */
    private void open(String user, String pass, int n) throws Exception {
        close();
        signIn(user, pass);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView[] list = new ListView[1];
        // The fragment's view may not exist yet, so each poll searches the fragments again until
        // the list has items. The one-element array lets the lambda store the view it finds.
        waitFor(() -> {
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof UnitListFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.list_view);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0;
        });
        for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
            Object item = list[0].getAdapter().getItem(i);
            // The click uses the row's own position, which is where the adapter holds the matching
            // unit.
            if (item instanceof NotificationsViewModel && ((NotificationsViewModel) item).getUnitId().equals(U + n)) {
                list[0].performItemClick(null, i, i);
            }
        }
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop().destroy();
        controller = Robolectric.buildActivity(UnitActivity.class, intent).setup();
        activity = controller.get();
        map = null;
        ((MapView) activity.findViewById(R.id.map)).getMapAsync(m -> map = m);
        waitFor(() -> map != null);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        // The condition is true at once, so the call matters only for the work waitFor runs before
        // its check.
        waitFor(() -> true);
    }

    /**
     * Uses exact LatLng equality, so the camera must land precisely on the point.
     */
    private boolean cameraAt(LatLng at) {
        return map.getCameraPosition().target.equals(at);
    }

    @Test
    public void unitScreenShowsTitleMenuAndRefreshes() throws Exception {
        // Read posts are counted before opening, so exactly one more is expected for this screen.
        int reads = count("POST v1.1/units/read.json");
        open("demo", "demo123", 1);
        String refresh = "GET v1.1/onlines/index/" + U + "1.json";
        int refreshes = count(refresh);
        assertEquals("Scania R450", text(R.id.car_name));
        assertEquals("BA-101AA", text(R.id.car_SPZ));
        BottomNavigationView nav = view(R.id.bottom_navigation);
        assertEquals(4, nav.getMenu().size());
        // The test waits for the fuelling item to be enabled before checking the read count and
        // the product id.
        waitFor(() -> nav.findViewById(R.id.action_fuelling).isEnabled());
        assertEquals(reads + 1, count("POST v1.1/units/read.json"));
        assertEquals("p-diesel", activity.getSearchInfo().getProductId());
        // the first refresh comes 5 s after resuming, then every 15 s
        waitFor(() -> count(refresh) > refreshes);
        // After the refresh, the header still shows the same registration.
        assertEquals("BA-101AA", text(R.id.car_SPZ));
    }

    @Test
    public void viewerHasNoFuellingAndPersonWithoutPhoneHasNoCall() throws Exception {
        // The viewer gets three menu items with no fuelling. Row 0 is the co-driver, who has no
        // call icon.
        open("viewer", "viewer123", 5);
        BottomNavigationView nav = view(R.id.bottom_navigation);
        assertNull(nav.getMenu().findItem(R.id.action_fuelling));
        assertEquals(3, nav.getMenu().size());
        View row = ((ListView) view(R.id.list_view)).getAdapter().getView(0, null, view(R.id.list_view));
        assertEquals("Co-driver", ((TextView) row.findViewById(R.id.key)).getText().toString());
        assertEquals("Mária Tóthová", ((TextView) row.findViewById(R.id.value)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.call_icon).getVisibility());
    }

    @Test
    public void mapShowsMarkerLinesIndicatorsAndCoordinatesOfAMovingUnit() throws Exception {
        // Unit 1 has one marker at U1, and the camera moves there at zoom 14. The coordinate line
        // uses six decimals, so 48.2905 becomes 48.290500.
        open("demo", "demo123", 1);
        assertEquals(1, map.getMarkers().size());
        assertEquals(U1, map.getMarkers().get(0).getPosition());
        waitFor(() -> cameraAt(U1));
        assertEquals(14, map.getCameraPosition().zoom, 0.01);
        assertEquals(View.GONE, view(R.id.no_gps_label).getVisibility());
        ListView lines = view(R.id.list_view);
        assertEquals(2, lines.getAdapter().getCount());
        View row = lines.getAdapter().getView(1, null, lines);
        assertEquals("Ján Novák", ((TextView) row.findViewById(R.id.value)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.call_icon).getVisibility());
        // Only row 1, the driver, has a call icon.
        assertEquals(View.GONE, lines.getAdapter().getView(0, null, lines).findViewById(R.id.call_icon).getVisibility());
        assertEquals("24.6 V", text(R.id.value1));
        assertEquals("4 °C", text(R.id.value2));
        // Only two indicators are filled, so the third value and its icon are hidden.
        assertEquals(View.GONE, view(R.id.value3).getVisibility());
        assertEquals(View.GONE, view(R.id.icon3).getVisibility());
        // The battery icon is fetched from the server; the wait ends once it is set as a bitmap.
        waitFor(() -> ((ImageView) view(R.id.icon1)).getDrawable() instanceof BitmapDrawable);
        assertTrue(server.requestLog().contains("GET img/indicators/battery.png"));
        assertEquals("48.290500, 17.450200", text(R.id.address_text));
    }

    @Test
    public void cameraFollowsUntilTheUserMovesTheMapAndOnlineDriveIsDrawn() throws Exception {
        open("demo", "demo123", 1);
        waitFor(() -> cameraAt(U1));
        LatLng elsewhere = new LatLng(48.0, 17.0);
        // A gesture move followed by camera idle counts as the user moving the map, which turns
        // the follow button gray.
        map.performGestureMove(elsewhere);
        map.performCameraIdle();
        assertEquals(activity.getColor(R.color.gray), ViewCompat.getBackgroundTintList(view(R.id.map_follow_button)).getDefaultColor());

        // The online drive route has three points and ends at the unit. Drawing it adds a second
        // marker and leaves the camera where the user moved it.
        click(R.id.map_show_online_drive_button);
        waitFor(() -> map.getPolylines().size() == 1);
        List<LatLng> route = map.getPolylines().get(0).getPoints();
        assertEquals(3, route.size());
        assertEquals(new LatLng(48.1486, 17.1077), route.get(0));
        assertEquals(U1, route.get(2));
        assertEquals(2, map.getMarkers().size());
        assertTrue(cameraAt(elsewhere));

        // The first click brings the camera back to U1; the second turns the button gray again.
        click(R.id.map_follow_button);
        waitFor(() -> cameraAt(U1));
        click(R.id.map_follow_button);
        assertEquals(activity.getColor(R.color.gray), ViewCompat.getBackgroundTintList(view(R.id.map_follow_button)).getDefaultColor());

        // Hiding the drive removes the line and the extra marker.
        click(R.id.map_show_online_drive_button);
        waitFor(() -> map.getPolylines().isEmpty() && map.getMarkers().size() == 1);
    }

    @Test
    public void mapTypeAndTrafficAreKeptForTheNextScreen() throws Exception {
        open("demo", "demo123", 1);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        click(R.id.map_settings_button);
        // The chooser is checked after 100 ms of looper time, so any delayed showing has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, view(R.id.map_type_chooser).getVisibility());
        // Satellite together with traffic gives MAP_TYPE_HYBRID.
        click(R.id.satellite_map);
        click(R.id.traffic_map);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertTrue(map.isTrafficEnabled());

        // A fresh sign-in and a different unit keep the choice, so it outlives the screen that
        // made it.
        open("demo", "demo123", 2);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertTrue(map.isTrafficEnabled());
        // Clicking traffic again turns it off, and both changes hold at the next opening.
        click(R.id.terrain_map);
        click(R.id.traffic_map);
        open("demo", "demo123", 2);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        assertFalse(map.isTrafficEnabled());
    }

    @Test
    public void unitWithoutPositionShowsNoGps() throws Exception {
        // Unit 3 has no position: the no-GPS label shows, no marker is drawn and the address line
        // is hidden.
        open("demo", "demo123", 3);
        assertEquals(View.VISIBLE, view(R.id.no_gps_label).getVisibility());
        assertTrue(map.getMarkers().isEmpty());
        assertEquals(View.GONE, view(R.id.address_text).getVisibility());
    }

    @Test
    public void stoppedUnitShowsTheGeocoderAddressOrNone() throws Exception {
        // Stopped unit 2 shows the geocoder's first address line.
        Address address = new Address(Locale.ENGLISH);
        address.setAddressLine(0, "Rusovská cesta 2, Bratislava");
        FakeGeocoder.found.add(address);
        open("demo", "demo123", 2);
        assertEquals("Rusovská cesta 2, Bratislava", text(R.id.address_text));

        // With the list empty, unit 4 shows the no-address text.
        FakeGeocoder.found.clear();
        open("demo", "demo123", 4);
        assertEquals(activity.getString(R.string.no_address), text(R.id.address_text));
    }

    /**
     * Row 1 is the driver row. getChildAt reads the laid-out row, whose click listener is live,
     * whereas getView builds a new row.
     */
    private View callButton() {
        ListView lines = view(R.id.list_view);
        return lines.getChildAt(1).findViewById(R.id.value_button);
    }

    @Test
    public void callAsksForThePermissionThenDials() throws Exception {
        open("demo", "demo123", 1);
        // The latest dialog before the click is the loading dialog, so an unchanged latest dialog
        // means no call dialog appeared.
        Dialog loading = ShadowDialog.getLatestDialog();
        callButton().performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        assertSame(loading, ShadowDialog.getLatestDialog());
        // The grant is made in the shadow before the result callback, so the screen's own
        // permission check passes too.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(loading, dialog);
        TextView call = dialog.findViewById(R.id.call);
        // The call dialog dials with ACTION_CALL and the tel: URI, and closes once clicked.
        assertEquals("Call +421900111222", call.getText().toString());
        call.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:+421900111222", dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void callDialogComesAtOnceWhenGrantedAndNotWhenDenied() throws Exception {
        // A denied result shows no dialog.
        open("demo", "demo123", 1);
        Dialog loading = ShadowDialog.getLatestDialog();
        callButton().performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(loading, ShadowDialog.getLatestDialog());

        // Once the permission is granted, a click shows the call dialog without a new request,
        // which is proven by the last request being the same object.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        callButton().performClick();
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.call));
    }

    @Test
    public void todaysDrivesOpensTheHistoryOfToday() throws Exception {
        open("demo", "demo123", 1);
        // Setting yesterday first makes the switch to today observable.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        activity.setSelectedDate(yesterday);
        // The button selects the history tab and shows its fragment, dated today.
        click(R.id.today_drives_button);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), activity.getSelectedDate().get(Calendar.DAY_OF_YEAR));
        assertEquals(R.id.action_history, ((BottomNavigationView) view(R.id.bottom_navigation)).getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HistoryFragment);
    }

    @Test
    public void aTapOnTheMapBeforeTheUnitIsLoadedOnlyClosesTheMapTypeChooser() throws Exception {
        signIn("demo", "demo123");
        // Every Permission value is given to the user, so the map item is present to click.
        app().getUserInfo().setPermissions(Arrays.asList(Permission.values()));
        // opened from a notification whose read fails: the unit stays unknown
        server.failPath("unitNotifications/read", 0);
        // finally restores the path even if setup or the wait fails, so later tests are
        // unaffected.
        try {
            controller = Robolectric.buildActivity(UnitActivity.class, new Intent(app(), UnitActivity.class)
                    .putExtra("notification_id", "1003")).setup();
            activity = controller.get();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            server.failPath("unitNotifications/read", null);
        }
        click(R.id.action_map);
        ((MapView) activity.findViewById(R.id.map)).getMapAsync(m -> map = m);
        waitFor(() -> map != null);
        // With no unit loaded, the view model stays null and the click only hides the chooser.
        map.performMapClick(U1);
        assertNull(activity.getViewModel());
        assertEquals(View.GONE, view(R.id.map_type_chooser).getVisibility());
    }

    @Test
    public void moreMenuCopiesCoordinatesAndNavigates() throws Exception {
        open("demo", "demo123", 1);
        Intent[] started = new Intent[3];
        int[] items = {R.id.copy_coordinates, R.id.navigate_google_maps, R.id.navigate_waze};
        // The popup is opened anew for each item, and its listener is called directly with that
        // item.
        for (int i = 0; i < 3; i++) {
            click(R.id.address_more);
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(items[i]));
            started[i] = shadowOf(activity).getNextStartedActivity();
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("48.290500, 17.450200", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying starts nothing, so its slot stays null.
        assertNull(started[0]);
        assertEquals("google.navigation:q=48.290500,17.450200", started[1].getDataString());
        // Google Maps navigation is bound to the maps package. Waze gets an https URI carrying the
        // coordinates as shown, including the space.
        assertEquals("com.google.android.apps.maps", started[1].getPackage());
        assertEquals(Intent.ACTION_VIEW, started[2].getAction());
        assertEquals("https://waze.com/ul?ll=48.290500, 17.450200&navigate=yes", started[2].getDataString());
    }

    @Test
    public void unitRefreshesAgainAfterARefreshGetsAnErrorOrNoConnection() throws Exception {
        open("demo", "demo123", 1);
        String refresh = "GET v1.1/onlines/index/" + U + "1.json";
        // Two clicks leave the drive hidden again. The failed count is read first, so the wait
        // needs a new failed answer, and after the path is restored a new successful one. The
        // path's trailing slash targets the per-unit refresh rather than the list's.
        for (int failure : new int[]{500, 0}) {
            server.failPath("onlines/index/", failure);
            int failed = count(refresh + " failed");
            // hiding the online drive refreshes the unit at once
            click(R.id.map_show_online_drive_button);
            click(R.id.map_show_online_drive_button);
            waitForAnswer(refresh + " failed", failed);
            server.failPath("onlines/index/", null);
            int before = count(refresh);
            click(R.id.map_show_online_drive_button);
            click(R.id.map_show_online_drive_button);
            waitForAnswer(refresh, before);
        }
    }
}
