/*
 * Checks the main screen's unit list: grouping under headers, the filter buttons, search, the
 * centre choice, back handling, and reloads after failed requests. start signs in and builds
 * MainActivity into the main field, which list, shown and the @After pause all read. Each test
 * turns the adapter's items into one line of bracketed headers and registrations and compares it
 * with an expected line. idle runs the queued main-looper work after a filter click, so the
 * adapter reflects the click before it is read.
 */
package sk.valretix.tssmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sk.valretix.tssmonitoring.activities.CustomerListActivity;
import sk.valretix.tssmonitoring.activities.MainActivity;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.entities.NotificationsViewModel;
import sk.valretix.tssmonitoring.entities.UnitGroupHeader;
import sk.valretix.tssproteng.R;

// MainActivity's unit list (UnitListFragment) against the stand-in server
public class UnitListTest extends AppTestBase {

    /**
     * Headers print only their deepest level. For example, the Petržalka header, whose level0 and
     * level1 are the customer and Bratislava, prints as [Petržalka].
     */
    private static final String ALL = "[Bratislava] BA-101AA [Petržalka] BA-202BB [Košice] KE-303CC KE-505EE [No centre] ZA-404DD";

    /**
     * Set by start and paused after each test; it stays null in a test that never calls start.
     */
    private ActivityController<MainActivity> main;

    /**
     * Returns only once the adapter holds at least one item, so a test can read the list right
     * away.
     */
    private MainActivity start() throws Exception {
        signIn("demo", "demo123");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> list().getAdapter().getCount() > 0);
        return main.get();
    }

    // stops the 15 s refresh
    @After
    public void pause() {
        if (main != null) {
            main.pause();
        }
    }

    private ListView list() {
        // Looked up inside the pager on every call, so it always follows the activity's current
        // list view and adapter.
        return main.get().findViewById(R.id.pager).findViewById(R.id.list_view);
    }

    /**
     * Reads every adapter item in position order, headers included.
     */
    private String shown() {
        ListAdapter adapter = list().getAdapter();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return shown(items);
    }

    // a header as its last level in brackets, a unit as its registration
    private static String shown(List<Object> items) {
        // For example, a header whose level2 is null and whose level1 is Košice adds " [Košice]",
        // and a unit adds " KE-303CC". The leading space is trimmed at the end. Any item that is
        // not a header is cast to NotificationsViewModel.
        StringBuilder out = new StringBuilder();
        for (Object item : items) {
            if (item instanceof UnitGroupHeader) {
                UnitGroupHeader header = (UnitGroupHeader) item;
                out.append(" [").append(header.getLevel2() != null ? header.getLevel2()
                        : header.getLevel1() != null ? header.getLevel1() : header.getLevel0()).append(']');
            } else {
                out.append(' ').append(((NotificationsViewModel) item).getVehicleRegistration());
            }
        }
        return out.toString().trim();
    }

    private static void idle() {
        // Runs everything already queued on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unitsAppearGroupedUnderCustomerCentreAndSubCentre() throws Exception {
        MainActivity activity = start();
        assertEquals(ALL, shown());
        // Position 2 follows from the order in ALL: [Bratislava], BA-101AA, then [Petržalka].
        UnitGroupHeader sub = (UnitGroupHeader) list().getAdapter().getItem(2);
        assertEquals("Demo Transport s.r.o. Bratislava", sub.getLevel0() + " " + sub.getLevel1());
        TextView badge = activity.findViewById(R.id.badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge must show the count the server keeps for this user.
        assertEquals(String.valueOf(server.badgeOf("demo")), badge.getText().toString());
        // the code books of the chain are kept for the fuelling and drive screens
        assertEquals("l", app().getQuantityUnits().get(0).getName());
        assertEquals("Diesel", app().getFuelTypes().get(0).getName());
        assertEquals("Euro", app().getCurrencies().get(0).getName());
        assertEquals("Client visit", app().getDriveTypes().get(0).getName());
        assertEquals("Map", ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).getText());

        // Position 3 is BA-202BB, the unit under Petržalka. The clicked unit travels to
        // UnitActivity as the serializable "unit" extra.
        list().performItemClick(null, 3, 3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnitActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("BA-202BB", ((NotificationsViewModel) intent.getSerializableExtra("unit")).getVehicleRegistration());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws Exception {
        MainActivity activity = start();
        // The first press shows the hint. After two seconds of looper time the window has passed,
        // so the second press only opens a new window, and the third press, right after it,
        // finishes the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.doubleBack), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterButtonsKeepUnitsOfOneState() throws Exception {
        MainActivity activity = start();
        // Buttons and expected lines pair by index, and the last button restores ALL. A header
        // drops out when none of its units are kept: offline keeps BA-202BB and ZA-404DD, so only
        // the Petržalka and No centre headers remain.
        int[] buttons = {R.id.units_offline, R.id.units_online, R.id.units_disabled, R.id.units_all};
        String[] expected = {"[Petržalka] BA-202BB [No centre] ZA-404DD", "[Bratislava] BA-101AA [Košice] KE-505EE",
                "[Košice] KE-303CC", ALL};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            idle();
            assertEquals(expected[i], shown());
        }
    }

    @Test
    public void searchMatchesNameRegistrationAndDriverSurname() throws Exception {
        MainActivity activity = start();
        EditText search = activity.findViewById(R.id.search_text);
        // Each query differs in case from the data it finds; for example, za-4 finds ZA-404DD.
        search.setText("NOVÁK");
        assertEquals("[Bratislava] BA-101AA", shown());
        search.setText("crafter");
        assertEquals("[Petržalka] BA-202BB", shown());
        search.setText("za-4");
        assertEquals("[No centre] ZA-404DD", shown());
        // the search works within the filter
        search.setText("ke-");
        activity.findViewById(R.id.units_online).performClick();
        idle();
        // With ke- and online, only KE-505EE remains; switching to offline leaves nothing, so the
        // empty view shows.
        assertEquals("[Košice] KE-505EE", shown());
        activity.findViewById(R.id.units_offline).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void untickedCentreLeavesTheList() throws Exception {
        MainActivity activity = start();
        // Main is paused, as it would be when the choice screen comes up, before that screen is
        // built from the intent Main started.
        activity.findViewById(R.id.customer_list).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerListActivity.class.getName(), intent.getComponent().getClassName());
        main.pause();
        CustomerListActivity choice = Robolectric.buildActivity(CustomerListActivity.class, intent).setup().get();
        ListView rows = choice.findViewById(R.id.list_view);
        assertEquals(4, rows.getAdapter().getCount());
        // Row 3 is clicked once and row 2 twice, so row 2 ends as it began; only row 3's check_1
        // turns invisible.
        rows.performItemClick(null, 3, 3);
        rows.performItemClick(null, 2, 2);
        rows.performItemClick(null, 2, 2);
        idle();
        assertEquals(View.INVISIBLE, rows.getChildAt(3).findViewById(R.id.check_1).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.check_2).getVisibility());
        choice.findViewById(R.id.back).performClick();
        assertTrue(choice.isFinishing());
        // back at the list, the refresh on resume rebuilds it
        main.resume();
        // The rebuild is awaited until Košice is gone; the Bratislava, Petržalka and No centre
        // groups remain.
        waitFor(() -> !shown().contains("Košice"));
        assertEquals("[Bratislava] BA-101AA [Petržalka] BA-202BB [No centre] ZA-404DD", shown());
    }

    @Test
    public void buildUnitListKeepsSubCentresOfAnUntickedCentreAndListsFlatWithoutCustomers() throws Exception {
        MainActivity activity = start();
        // Unticking the customer at index 1 removes [Bratislava] and BA-101AA but keeps
        // [Petržalka] with BA-202BB.
        app().getCustomers().get(1).setChecked(false);
        assertEquals("[Petržalka] BA-202BB [Košice] KE-303CC KE-505EE [No centre] ZA-404DD", shown(activity.buildUnitList()));
        // With no customers at all, the list is flat, with no headers, and ZA-404DD sits between
        // the two Košice units.
        app().getCustomers().clear();
        assertEquals("BA-101AA BA-202BB KE-303CC ZA-404DD KE-505EE", shown(activity.buildUnitList()));
    }

    @Test
    public void unitsRefreshAgainAfterARefreshGetsAnErrorOrNoConnection() throws Exception {
        start();
        String units = "GET v1.1/onlines/index.json";
        // Each pass fails the units path, first with 500 and then with 0. A pause and resume
        // triggers a refresh, which is awaited past the count taken before it. After the path is
        // restored, another resume must reach the server again.
        for (int failure : new int[]{500, 0}) {
            server.failPath("onlines/index", failure);
            int failed = count(units + " failed");
            main.pause().resume();
            waitForAnswer(units + " failed", failed);
            server.failPath("onlines/index", null);
            int before = count(units);
            main.pause().resume();
            waitForAnswer(units, before);
        }
    }

    @Test
    public void anErrorStatusWhileLoadingClosesTheLoadingDialogAndTellsTheUser() throws Exception {
        signIn("demo", "demo123");
        // Fails each loading step in turn with 500. Capturing the previous alert lets the wait
        // detect a new one. Each failure must end with the unexpected-error alert showing and no
        // other dialog still showing.
        for (String path : new String[]{"users/me", "devices/register", "quantitys", "products", "currencys", "driveTypes"}) {
            server.failPath(path, 500);
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            main = Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(path, alert.isShowing());
            assertEquals(main.get().getString(R.string.unexpected_error), shadowOf(alert).getMessage().toString());
            for (Dialog loading : ShadowDialog.getShownDialogs()) {
                assertTrue(path, loading instanceof AlertDialog || !loading.isShowing());
            }
            server.failPath(path, null);
            // Main is paused so its refresh stops before the next path is failed.
            main.pause();
        }
        // a user answer without a body is no crash
        server.failPath("users/me", 204);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitForAnswer("GET v1.1/users/me.json failed", 0);
        server.failPath("users/me", null);
        // The screen must still be open after the empty answer.
        assertFalse(main.get().isFinishing());
    }
}
