/*
 * Robolectric tests for the notification list, both as its own screen and as a tab on a unit's
 * screen, and for the detail view with its map, mark-all-as-read, paging, and push messages and
 * tokens handled by MyFirebaseMessagingService. The activity field is the screen that the list,
 * count, row and fragmentView helpers search, so a test must set it before using them. Every
 * controller built through open is kept so the after-test hook can pause it. Server failures are
 * switched on with failPath and cleared in a finally block, so later steps get normal answers.
 */
package sk.valretix.tssmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sk.valretix.tssmonitoring.activities.MainActivity;
import sk.valretix.tssmonitoring.activities.NotificationActivity;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.entities.NotificationsViewModel;
import sk.valretix.tssmonitoring.model.UserInfo.Permission;
import sk.valretix.tssmonitoring.utils.MyFirebaseMessagingService;
import sk.valretix.tssproteng.R;

public class NotificationsTest extends AppTestBase {

    /**
     * Every controller this test built, paused together after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The screen under test, reassigned when a test moves on, for example from the main screen to
     * a unit screen.
     */
    private FragmentActivity activity;

    // pausing stops the main and unit screens' refresh timers
    @After
    public void close() {
        opened.forEach(ActivityController::pause);
    }

    /**
     * Callers pass null when the screen needs no extras.
     */
    private <T extends FragmentActivity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.notificationList);
    }

    private int count() {
        // Returns 0 while the list or its adapter doesn't exist yet, so waitFor can poll before
        // the fragment is inflated without a NullPointerException.
        return list() == null || list().getAdapter() == null ? 0 : list().getAdapter().getItemCount();
    }

    private View row(int position) {
        // RecyclerView only binds holders for rows on screen, so the code scrolls first and waits
        // until the row is bound.
        list().scrollToPosition(position);
        waitFor(() -> list().findViewHolderForAdapterPosition(position) != null);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private View fragmentView() {
        // The fragment now in frame_layout. After a row is tapped this is the detail view, not the
        // list.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    private void dragToTheEnd() {
        long t = SystemClock.uptimeMillis();
        // All four events share one down time and event time. The finger goes down at y 400, moves
        // to 300, then to -5000, far above the view, and lifts there, which scrolls the list to
        // its last row.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, -5000}, {MotionEvent.ACTION_UP, -5000}}) {
            list().dispatchTouchEvent(MotionEvent.obtain(t, t + 500, e[0], 10, e[1], 0));
        }
    }

    // the unit screen's notifications tab, for a user with every right
    private void openUnitsTab(String unitId) throws Exception {
        signIn("demo", "demo123");
        // Every permission is granted, so the menu actions these tests use are offered.
        app().getUserInfo().setPermissions(Arrays.asList(Permission.values()));
        activity = open(UnitActivity.class, new Intent(app(), UnitActivity.class)
                .putExtra("unit", new NotificationsViewModel(unitId))).get();
        // Switches the unit screen to its notifications tab.
        activity.findViewById(R.id.action_notifications).performClick();
        waitFor(() -> count() > 0);
    }

    private void markAllAsRead() {
        activity.findViewById(R.id.more).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.read_all_notifications, 0);
        // The request is asynchronous, so the success toast only appears later.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.read_all_notifications_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allUnitsNotificationsShowTheirUnitAndLoadTheNextPageWhenScrolledToTheEnd() throws Exception {
        signIn("demo", "demo123");
        activity = open(NotificationActivity.class, null).get();
        waitFor(() -> count() > 0);
        // The first page holds 20 rows. The next page brings the total to 22.
        assertEquals(20, count());
        assertEquals(activity.getString(R.string.notifications), text(activity.findViewById(android.R.id.content), R.id.title));
        // On the all-units screen each row shows its unit as registration // model.
        assertEquals("Speeding|BA-101AA // Scania R450", text(row(0), R.id.title) + "|" + text(row(0), R.id.unit_info));
        dragToTheEnd();
        waitFor(() -> count() > 20);
        assertEquals(22, count());
    }

    @Test
    public void aMapNotificationOpensOnTheMapBecomesReadAndTheBadgeFollows() throws Exception {
        signIn("demo", "demo123");
        ActivityController<MainActivity> main = open(MainActivity.class, null);
        TextView badge = main.get().findViewById(R.id.badge);
        // The badge is filled in after user info loads. The server's own count is what the view
        // must show.
        waitFor(() -> app().getUserInfo().getBadge() != null);
        int unread = server.badgeOf("demo");
        assertEquals(String.valueOf(unread), badge.getText().toString());
        main.get().findViewById(R.id.notifications).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Main is paused and stopped so it can be restarted later, which re-reads the badge.
        main.pause().stop();

        activity = open(NotificationActivity.class, intent).get();
        waitFor(() -> count() > 0);
        // The opened mark is visible only on unread rows, and row 2 starts unread.
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.opened).getVisibility());
        row(2).performClick();
        // Opening the row marks it read on the server, so the badge drops by one.
        waitFor(() -> app().getUserInfo().getBadge() == unread - 1);
        View detail = fragmentView();
        assertEquals("Security alarm|Movement while locked", text(detail, R.id.title) + "|" + text(detail, R.id.description));
        assertEquals(activity.getColor(R.color.orange), ((TextView) detail.findViewById(R.id.title)).getCurrentTextColor());
        // The screen title becomes the unit's model and registration.
        assertEquals("VW Crafter BA-202BB", text(activity.findViewById(android.R.id.content), R.id.title));
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) detail.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        LatLng position = new LatLng(48.1108, 17.1093);
        assertEquals(position, map[0].getMarkers().get(0).getPosition());
        assertEquals(position, map[0].getCameraPosition().target);
        // a tap on the map hides the info panel and the next one shows it
        map[0].performMapClick(position);
        assertEquals(View.GONE, detail.findViewById(R.id.info_layout).getVisibility());
        map[0].performMapClick(position);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.info_layout).getVisibility());
        detail.findViewById(R.id.map_settings_button).performClick();
        // Lets the settings panel finish opening before its satellite option is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        detail.findViewById(R.id.satellite_map).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map[0].getMapType());
        // The choice is stored, with 1 for the satellite (hybrid) map.
        assertEquals(1, preferences().getInt("sk.valretix.tssmonitoring.mapTypeV2", 0));

        activity.onBackPressed();
        waitFor(() -> count() > 0);
        // Going back reloads the list, and row 2 has lost its unread mark.
        assertEquals(View.GONE, row(2).findViewById(R.id.opened).getVisibility());
        main.restart().resume();
        assertEquals(String.valueOf(unread - 1), badge.getText().toString());
    }

    @Test
    public void markAllAsReadEmptiesTheBadge() throws Exception {
        signIn("viewer", "viewer123");
        activity = open(NotificationActivity.class, null).get();
        waitFor(() -> count() > 0);
        // Precondition: the viewer starts with unread notifications.
        assertTrue(server.badgeOf("viewer") > 0);
        markAllAsRead();
        // The badge is cleared both in the app's user info and on the server.
        assertEquals(Integer.valueOf(0), app().getUserInfo().getBadge());
        assertEquals(0, server.badgeOf("viewer"));
        // the list is loaded again, without unread marks
        waitFor(() -> row(0).findViewById(R.id.opened).getVisibility() == View.GONE);
    }

    @Test
    public void theUnitScreensTabListsThatUnitsNotifications() throws Exception {
        openUnitsTab("7a1f3c2e-0000-4000-8000-000000000004");
        // This unit has three notifications. The unit info is hidden because the whole screen is
        // about one unit.
        assertEquals(3, count());
        assertEquals("Ignition off|Speeding|Tow alarm", text(row(0), R.id.title) + "|" + text(row(1), R.id.title) + "|" + text(row(2), R.id.title));
        assertEquals(View.GONE, row(0).findViewById(R.id.unit_info).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.more).getVisibility());
    }

    @Test
    public void aPushedMessageOpensItsNotificationAndANewTokenIsRegistered() throws Exception {
        signIn("demo", "demo123");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("title", "Ignition on");
        data.put("body", "Drive started");
        data.put("notification_id", "1003");
        // A data-only message whose notification_id is the one that should open later.
        service.onMessageReceived(new RemoteMessage(data));
        Notification shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Ignition on|Drive started", shown.extras.getCharSequence(Notification.EXTRA_TITLE) + "|"
                + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
        // tapping it opens MainActivity, which opens UnitActivity, which shows the notification
        Intent intent = shadowOf(shown.contentIntent).getSavedIntent();
        MainActivity main = open(MainActivity.class, intent).get();
        // MainActivity hands the notification id on to UnitActivity.
        Intent unit = shadowOf(main).getNextStartedActivity();
        assertEquals("1003", unit.getStringExtra("notification_id"));
        activity = open(UnitActivity.class, unit).get();
        // The detail fragment is added asynchronously.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null);
        assertEquals("Ignition on|Drive started", text(fragmentView(), R.id.title) + "|" + text(fragmentView(), R.id.description));

        // A new token is sent to the server under the signed-in user.
        service.onNewToken("token-2");
        waitFor(() -> server.devicesOf("demo").contains("token-2"));
    }

    @Test
    public void afterAFailedLoadAndASuccessfulOneTheNextPageLoadsAgain() throws Exception {
        signIn("demo", "demo123");
        // The first load fails with 500. The finally block clears the failure even if waitFor
        // throws.
        server.failPath("unitNotifications/index", 500);
        try {
            activity = open(NotificationActivity.class, null).get();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.failPath("unitNotifications/index", null);
        }
        // the list's view is made again (as when the fragment is detached and attached), which loads it
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // commitNow rebuilds the view synchronously, which starts a fresh load.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // A full first page, and after it paging still brings in the last two rows.
        waitFor(() -> count() == 20);
        dragToTheEnd();
        waitFor(() -> count() == 22);
    }

    @Test
    public void aMapTypeChosenBeforeTheMapIsReadyIsAppliedWhenItIs() throws Exception {
        signIn("demo", "demo123");
        activity = open(NotificationActivity.class, null).get();
        waitFor(() -> count() > 0);
        // Door opened, already read
        row(9).performClick();
        // Runs the pending transaction so the detail view exists before terrain is tapped, which
        // happens before the map is ready.
        activity.getSupportFragmentManager().executePendingTransactions();
        fragmentView().findViewById(R.id.terrain_map).performClick();
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) fragmentView().findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map[0].getMapType());
    }

    @Test
    public void markAllAsReadShowsTheServersErrorAndItsAnswerAfterTheTabIsLeft() throws Exception {
        openUnitsTab("7a1f3c2e-0000-4000-8000-000000000003");
        // Mark-all-as-read fails on the server.
        server.failPath("openAll", 500);
        try {
            activity.findViewById(R.id.more).performClick();
            ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.read_all_notifications, 0);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            server.failPath("openAll", null);
        }
        assertEquals(activity.getString(R.string.unexpected_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Exactly one dialog is showing, so the error is not stacked over another dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());

        activity.findViewById(R.id.more).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.read_all_notifications, 0);
        // The server now answers, but the tab is left at once. The success toast must still
        // appear.
        activity.findViewById(R.id.action_map).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.read_all_notifications_ok), ShadowToast.getTextOfLatestToast());
    }
}
