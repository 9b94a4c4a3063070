/*
 * Robolectric tests for the main screen's unit map tab, its side drawer, the module and about
 * pages it opens, and the password-change screen. Most tests call start, which signs in through
 * the base class and then builds MainActivity, keeping its controller so the after-test hook can
 * pause it. Results are read from the intents the activity starts, from Robolectric shadows and
 * from the fake server's request log. The code polls with waitFor because loading and server
 * answers finish after setup returns.
 */
package sk.valretix.tssmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import sk.valretix.tssmonitoring.activities.AboutAppActivity;
import sk.valretix.tssmonitoring.activities.MainActivity;
import sk.valretix.tssmonitoring.activities.ModuleActivity;
import sk.valretix.tssmonitoring.activities.PasswordChangeActivity;
import sk.valretix.tssmonitoring.entities.NotificationsViewModel;
import sk.valretix.tssmonitoring.model.UserInfo.Module;
import sk.valretix.tssproteng.R;

// The units map tab, the drawer's modules, password change and about; native graphics so marker bitmaps are drawn
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapDrawerTest extends AppTestBase {

    /**
     * Controller from the last start call, or null in tests that never call it, such as the
     * password test, so pause() skips them.
     */
    private ActivityController<MainActivity> main;

    /**
     * Sign-in comes first because setup runs create, start and resume at once, so MainActivity
     * must already find a session.
     */
    private MainActivity start(String username, String password) throws Exception {
        signIn(username, password);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    // stops the 15 s refresh
    @After
    public void pause() {
        if (main != null) {
            main.pause();
        }
    }

    private ListView drawer(MainActivity activity) {
        // Child 1 of the drawer holds the list, and its adapter may still be null right after
        // setup, so the code waits for it.
        ListView list = ((ViewGroup) activity.findViewById(R.id.drawer)).getChildAt(1).findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private Intent started(Activity activity) {
        // peek does not consume the intent but get does, so each call uses up one started
        // activity. A test that expects a second start must first take the earlier one.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static long passwordCalls() {
        // Counts exact log entries. The log can already hold calls from other tests, so callers
        // compare counts before and after.
        return server.requestLog().stream().filter("POST v1.1/users/changepassword.json"::equals).count();
    }

    /**
     * Both fields are set before save is tapped, so an empty pair tests the empty-field check.
     */
    private static void type(PasswordChangeActivity activity, String password, String retype) {
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        ((EditText) activity.findViewById(R.id.password_retype)).setText(retype);
        activity.findViewById(R.id.save).performClick();
    }

    @Test
    public void mapTabShowsAMarkerPerUnitWithPositionAndOpensTheTappedUnit() throws Exception {
        MainActivity activity = start("demo", "demo123");
        // A one-element array holds the map, because the async callback can't assign a local
        // variable.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.map_view)).getMapAsync(ready -> map[0] = ready);
        // KE-303CC has no position
        waitFor(() -> map[0] != null && map[0].getMarkers().size() == 4);
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // Idling the main looper runs the page change so the title can update before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.map), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // the camera fits the markers: centred between the westmost and eastmost, zoomed in
        CameraPosition camera = map[0].getCameraPosition();
        // Expected centre longitude (17.1093 + 21.2611) / 2 = 19.1852, within 0.001.
        assertEquals((17.1093 + 21.2611) / 2, camera.target.longitude, 0.001);
        assertTrue(camera.zoom > 4);

        // Markers are read by index in the order they were added. The third one turns out to be
        // KE-505EE.
        Marker marker = map[0].getMarkers().get(2);
        Bitmap icon = marker.getIcon().getBitmap();
        assertTrue(icon.getWidth() > icon.getHeight());
        // A non-zero pixel at the bottom centre means the icon was really drawn down to its lower
        // edge, which needs native graphics.
        assertTrue(icon.getPixel(icon.getWidth() / 2, icon.getHeight() - 1) != 0);
        map[0].performMarkerClick(marker);
        // The tapped unit reaches the next screen as the serializable extra "unit".
        NotificationsViewModel unit = (NotificationsViewModel) started(activity).getSerializableExtra("unit");
        assertEquals("KE-505EE", unit.getVehicleRegistration());
    }

    @Test
    public void drawerListsModulesThenPasswordAndAboutAndAModuleOpensItsPage() throws Exception {
        MainActivity activity = start("demo", "demo123");
        ListView drawer = drawer(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            titles.add(((Module) drawer.getAdapter().getItem(i)).getTitle());
        }
        // The user's modules come first, followed by the two fixed entries.
        assertEquals("[Reports, Messages, Change password, About app]", titles.toString());
        // Position 1 is Messages. Passing a null view is enough for the list's click listener.
        drawer.performItemClick(null, 1, 1);
        ModuleActivity module = Robolectric.buildActivity(ModuleActivity.class, started(activity)).setup().get();
        ShadowWebView web = shadowOf((WebView) module.findViewById(R.id.web_view));
        assertEquals("https://messages.example.com/", web.getLastLoadedUrl());
        // The page is loaded with the stored access token as a Bearer Authorization header.
        assertEquals("Bearer " + preferences().getString("access_token", null), web.getLastAdditionalHttpHeaders().get("Authorization"));
        drawer.performItemClick(null, 2, 2);
        assertEquals(PasswordChangeActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void autoOpenModuleOpensAfterSignIn() throws Exception {
        // This user has an auto-open module, so the reports page starts without any tap.
        MainActivity activity = start("viewer", "viewer123");
        Intent intent = started(activity);
        assertEquals(ModuleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://reports.example.com/", intent.getStringExtra("url"));
    }

    @Test
    public void aboutShowsVersionAndTheUsersInfo() throws Exception {
        MainActivity activity = start("viewer", "viewer123");
        ListView drawer = drawer(activity);
        // The auto-opened module's intent is used up here, so the next started call returns the
        // about screen's intent.
        started(activity);
        drawer.performItemClick(null, 2, 2);
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class, started(activity)).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        assertEquals("Košice centre, read only", ((TextView) about.findViewById(R.id.info)).getText().toString());
    }

    @Test
    public void passwordChangeNeedsBothFieldsAlikeAndShowsTheServersRefusal() {
        // not signed in, so the server refuses the change
        PasswordChangeActivity activity = Robolectric.buildActivity(PasswordChangeActivity.class).setup().get();
        // Baseline, so the later checks measure only this test's requests.
        long calls = passwordCalls();
        type(activity, "", "");
        assertEquals(activity.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        type(activity, "secret1", "secret2");
        assertEquals(activity.getString(R.string.passwords_differ), ShadowToast.getTextOfLatestToast());
        // Neither invalid attempt reached the server.
        assertEquals(calls, passwordCalls());
        type(activity, "secret1", "secret1");
        // The refusal comes back asynchronously as an alert dialog with the generic error text.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.unexpected_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(calls + 1, passwordCalls());
    }

    @Test
    public void forcedPasswordChangeGoesOnToMainAndTheNewPasswordSignsIn() throws Exception {
        // This account must change its password, so MainActivity forwards to the change screen
        // with the username and then finishes.
        MainActivity activity = start("newbie", "start123");
        Intent intent = started(activity);
        assertEquals("newbie", intent.getStringExtra("username"));
        assertTrue(activity.isFinishing());
        // Built from the forwarded intent, so the username extra carries over.
        PasswordChangeActivity change = Robolectric.buildActivity(PasswordChangeActivity.class, intent).setup().get();
        type(change, "novy456", "novy456");
        // The screen finishes itself once the server accepts the change.
        waitFor(change::isFinishing);
        assertEquals(change.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(change).getComponent().getClassName());
        // signIn reads the token from the answer, so it fails on a refused password
        signIn("newbie", "novy456");
    }
}
