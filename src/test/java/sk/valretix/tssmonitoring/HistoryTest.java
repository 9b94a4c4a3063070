/*
 * Robolectric tests of the unit screen's history flow against the test server: the month calendar,
 * the day list, the drive detail with its map, the row swipe actions and the edit drive screen.
 * open signs in, grants every client-side permission and drive type, and opens UnitActivity for a
 * unit. Most tests then attach a HistoryFragment, or reach it from the calendar, and drive it with
 * clicks and raw touch events through small helpers. Each controller is kept in opened so close
 * can pause them all. Expected labels are built from the current date, so the assertions hold on
 * any day the tests run.
 */
package sk.valretix.tssmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import shared.data.store.holder.DataHolder;
import sk.valretix.tssmonitoring.activities.EditDriveActivity;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.entities.DriveType;
import sk.valretix.tssmonitoring.entities.NotificationsViewModel;
import sk.valretix.tssmonitoring.fragments.unit.HistoryDetailFragment;
import sk.valretix.tssmonitoring.fragments.unit.HistoryFragment;
import sk.valretix.tssmonitoring.fragments.unit.HistoryMonthFragment;
import sk.valretix.tssmonitoring.fragments.unit.UnitMapFragment;
import sk.valretix.tssmonitoring.model.UserInfo.Permission;
import sk.valretix.tssproteng.R;

// History tab of the unit screen (U1's seed drives), drive detail and edit drive; a phone-sized screen so the map can fit routes
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HistoryTest extends AppTestBase {

    private static final String U1 = "7a1f3c2e-0000-4000-8000-000000000001";
    /**
     * Some tests open several unit screens, and each must be paused in close, not just the last
     * one.
     */
    private final List<ActivityController<UnitActivity>> opened = new ArrayList<>();
    private ActivityController<UnitActivity> controller;
    private UnitActivity activity;

    // pausing stops the unit screens' refresh timers; ButterKnife's click debounce is re-enabled by a main-looper post,
    // run it before the looper is reset
    @After
    public void close() {
        opened.forEach(ActivityController::pause);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // signed in with what MainActivity's load chain keeps (users/me permissions, drive types), the unit screen of a unit
    private void open(String user, String password, String unitId) throws Exception {
        signIn(user, password);
        app().getUserInfo().setPermissions(EnumSet.allOf(Permission.class));
        // The edit test picks the spinner's second entry and later reads back Service, so the
        // order of these types matters.
        app().setDriveTypes(Arrays.asList(new DriveType("dt-1", null, "Client visit"), new DriveType("dt-2", null, "Service")));
        controller = Robolectric.buildActivity(UnitActivity.class,
                new Intent(app(), UnitActivity.class).putExtra("unit", new NotificationsViewModel(unitId))).setup();
        activity = controller.get();
        opened.add(controller);
    }

    // the day list of the selected date, loaded
    private RecyclerView openDay() throws Exception {
        open("demo", "demo123", U1);
        activity.attachFragment(new HistoryFragment());
        // Five rows is the full day for U1 today, so the wait ends only once the list is loaded.
        waitFor(() -> list() != null && list().getChildCount() == 5);
        return list();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.list);
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        // Returns "" while the view is absent, so waits can poll before the fragment is attached.
        return view == null ? "" : view.getText().toString();
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles the main looper once; the condition is already true.
        waitFor(() -> true);
    }

    private static String label(String prefix, int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        // For example, label("Yesterday, ", 1) gives the prefix followed by yesterday's date in
        // the default time zone.
        return prefix + new SimpleDateFormat("d. M. yyyy").format(day.getTime());
    }

    private void moveDay(int id, String expectedLabel) {
        click(activity, id);
        // The click only posts the change, so this waits until the label shows the target day.
        waitFor(() -> text(R.id.history_date_display).equals(expectedLabel));
    }

    private static void touch(View view, int action, float x, float y, long time) {
        // Coordinates are in the dispatching view's own space, and every event shares down time 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    // slides a row open to the left and taps the action uncovered at its right end
    private void swipeAction(int position) {
        // Goes through RowSwipeListener. The DOWN near the right edge plus a 70 px purely
        // horizontal step starts the swipe. The move to x 10 drags past the full option width and
        // the UP leaves the row open. The second DOWN and UP at the same point are a tap on the
        // rightmost uncovered option.
        View row = list().getChildAt(position);
        float y = row.getY() + row.getHeight() / 2f;
        float right = list().getWidth() - 10;
        touch(list(), MotionEvent.ACTION_DOWN, right, y, 0);
        touch(list(), MotionEvent.ACTION_MOVE, right - 80, y, 10);
        touch(list(), MotionEvent.ACTION_MOVE, 10, y, 20);
        touch(list(), MotionEvent.ACTION_UP, 10, y, 30);
        touch(list(), MotionEvent.ACTION_DOWN, right, y, 40);
        touch(list(), MotionEvent.ACTION_UP, right, y, 50);
        waitFor(() -> true);
    }

    private void fling(View view, float fromX, float toX) {
        // Leftward (600 to 100) shows the next month and rightward (100 to 600) the previous one,
        // as the month test's assertions show.
        touch(view, MotionEvent.ACTION_DOWN, fromX, 300, 0);
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 20);
        touch(view, MotionEvent.ACTION_UP, toX, 300, 40);
        waitFor(() -> true);
    }

    private GoogleMap map() {
        // A one-element array lets the callback store the map from inside the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    private static Set<Float> zIndexes(GoogleMap map) {
        // A set merges equal z indexes, so this checks which kinds of marker are shown, not how
        // many there are.
        return map.getMarkers().stream().map(Marker::getZIndex).collect(Collectors.toSet());
    }

    private String menuTitle() {
        // Opens the more popup and reads the title of its first item, which changes with the
        // selected entry.
        click(activity, R.id.more);
        return ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getTitle().toString();
    }

    private Set<Integer> markedDays(GridView grid) {
        Set<Integer> days = new TreeSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // A day counts as marked only when both its cell and the cell's trace count are
            // visible; the TreeSet keeps the days sorted for the comparison.
            if (cell.getVisibility() == View.VISIBLE && cell.findViewById(R.id.trace_count).getVisibility() == View.VISIBLE) {
                days.add(Integer.parseInt(((TextView) cell.findViewById(R.id.day)).getText().toString()));
            }
        }
        return days;
    }

    @Test
    public void historyTabShowsTheMonthWithDriveDaysThenTodaysEntriesAndTotals() throws Exception {
        open("demo", "demo123", U1);
        activity.getBottomNavigation().setSelectedItemId(R.id.action_history);
        // 42 cells is a six-week grid of seven days.
        waitFor(() -> current() instanceof HistoryMonthFragment && ((GridView) activity.findViewById(R.id.calendar_grid)).getChildCount() == 42);
        GridView grid = activity.findViewById(R.id.calendar_grid);
        // seed drive days: today, yesterday and six days ago, each while still in this month (the earlier one else the 1st)
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // If today is the 4th, the set is {4, 3, 1}, since max(1, -2) is 1. On the 2nd it is {2,
        // 1}, and on the 1st only {1}.
        Set<Integer> expected = new TreeSet<>(Arrays.asList(today));
        if (today > 1) {
            expected.add(today - 1);
        }
        if (today > 2) {
            expected.add(Math.max(1, today - 6));
        }
        waitFor(() -> expected.equals(markedDays(grid)));

        int position = 0;
        // Cells before the 1st belong to the previous month, so today's position is found by
        // scanning, and the child at that index is clicked.
        while (!app().isToday((Calendar) grid.getAdapter().getItem(position))) {
            position++;
        }
        grid.performItemClick(grid.getChildAt(position), position, position);
        waitFor(() -> current() instanceof HistoryFragment && list().getChildCount() == 5);
        assertEquals(label("Today, ", 0), text(R.id.history_date_display));
        assertEquals(View.GONE, activity.findViewById(R.id.history_next_button).getVisibility());
        assertEquals("S", ((TextView) list().getChildAt(0).findViewById(R.id.stop_number)).getText().toString());
        // The start row shows S and the first stop after a drive shows 1.
        assertEquals("1", ((TextView) list().getChildAt(2).findViewById(R.id.stop_number)).getText().toString());
        assertEquals("Private", ((TextView) list().getChildAt(3).findViewById(R.id.drive_type)).getText().toString());
        // drives 41.2 + 47.8 km in 45 + 50 min; 12.1 + 13.0 l driving and 0.3 l in the pause
        assertEquals(" 89 km // 1 h 35 m", text(R.id.total));
        // 25.40 l over 89.0 km is 28.54 l per 100 km; 45 + 50 min makes 1 h 35 m.
        assertEquals("25.40 l (28.54 l/100 km)", text(R.id.consumption));
    }

    @Test
    public void dayButtonsMoveOneDayWithLabelsAndTheirOwnTotals() throws Exception {
        openDay();
        moveDay(R.id.history_prev_button, label("Yesterday, ", 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_next_button).getVisibility());
        // drives 64.0 + 52.3 km in 70 + 65 min
        assertEquals(" 116.3 km // 2 h 15 m", text(R.id.total));
        // Two days back there is no prefix, only the date.
        moveDay(R.id.history_prev_button, label("", 2));
        moveDay(R.id.history_next_button, label("Yesterday, ", 1));
        moveDay(R.id.history_next_button, label("Today, ", 0));
        assertEquals(View.GONE, activity.findViewById(R.id.history_next_button).getVisibility());
        assertEquals(" 89 km // 1 h 35 m", text(R.id.total));
    }

    @Test
    public void monthChangesByButtonsAndSwipesButNotPastTheCurrentOneAndOpensPastDays() throws Exception {
        openDay();
        click(activity, R.id.history_date_display);
        waitFor(() -> current() instanceof HistoryMonthFragment && !text(R.id.calendar_date_display).isEmpty());
        GridView grid = activity.findViewById(R.id.calendar_grid);
        String thisMonth = text(R.id.calendar_date_display);
        // The current month cannot advance, so its next button is invisible, and a leftward fling
        // leaves it unchanged.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.calendar_next_button).getVisibility());
        fling(grid, 600, 100);
        assertEquals(thisMonth, text(R.id.calendar_date_display));
        // the day after today is not opened
        int tomorrow = 1;
        // Ends with tomorrow one past today's index, so the clicked cell is the day after today,
        // which must not open.
        while (!app().isToday((Calendar) grid.getAdapter().getItem(tomorrow - 1))) {
            tomorrow++;
        }
        grid.performItemClick(grid.getChildAt(tomorrow), tomorrow, tomorrow);
        waitFor(() -> true);
        assertTrue(current() instanceof HistoryMonthFragment);

        click(activity, R.id.calendar_prev_button);
        waitFor(() -> !text(R.id.calendar_date_display).equals(thisMonth));
        String lastMonth = text(R.id.calendar_date_display);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calendar_next_button).getVisibility());
        fling(grid, 600, 100);
        waitFor(() -> text(R.id.calendar_date_display).equals(thisMonth));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.calendar_next_button).getVisibility());
        fling(grid, 100, 600);
        waitFor(() -> text(R.id.calendar_date_display).equals(lastMonth));

        // a day in the middle of last month
        Calendar day = (Calendar) grid.getAdapter().getItem(20);
        // Cell 20 sits in the middle of the grid, inside the month shown. A past day that is not
        // yesterday gets a label with no prefix.
        grid.performItemClick(grid.getChildAt(20), 20, 20);
        String expected = new SimpleDateFormat("d. M. yyyy").format(day.getTime());
        waitFor(() -> current() instanceof HistoryFragment && text(R.id.history_date_display).equals(expected));
    }

    @Test
    public void detailShowsTheTappedEntryStepsThroughAllAndKeepsTheMapType() throws Exception {
        RecyclerView list = openDay();
        View row = list.getChildAt(1);
        // A DOWN and UP at the same point inside row 1, the first drive, count as a tap and open
        // its detail.
        touch(list, MotionEvent.ACTION_DOWN, 100, row.getY() + 10, 0);
        touch(list, MotionEvent.ACTION_UP, 100, row.getY() + 10, 10);
        waitFor(() -> current() instanceof HistoryDetailFragment);
        GoogleMap map = map();
        // A zoom above 2 means the camera has been fitted to the route rather than left at its
        // start position.
        waitFor(() -> map.getPolylines().size() == 1 && map.getCameraPosition().zoom > 2);
        assertEquals(Arrays.asList(new LatLng(48.1486, 17.1077), new LatLng(48.23, 17.33), new LatLng(48.3774, 17.5872)),
                map.getPolylines().get(0).getPoints());
        // the stops around the drive: the start (z 2) and the pause (z 3); the camera fits the route
        assertEquals(Set.of(2f, 3f), zIndexes(map));
        double lat = map.getCameraPosition().target.latitude;
        // The camera centre lies between the route's first and last latitude.
        assertTrue(lat > 48.1486 && lat < 48.3774);
        assertEquals("41.2 km", text(R.id.distance));
        assertEquals("Edit drive", menuTitle());
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.edit_drive, 0);
        // The edit item starts EditDriveActivity with the drive's id.
        assertEquals("r-1001", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));

        // Stepping forward lands on the stop after the first drive, where adding a fuelling is
        // refused.
        click(activity, R.id.drive_next_button);
        assertEquals("Hlavná 5, Trnava", text(R.id.stop_address));
        assertEquals("Add fuelling", menuTitle());
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.add_fuelling, 0);
        assertEquals("A fuelling can only be added at a stop.", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.drive_next_button);
        assertEquals("47.8 km", text(R.id.distance));
        // The second drive has no more button, so no menu is offered.
        assertEquals(View.GONE, activity.findViewById(R.id.more).getVisibility());
        click(activity, R.id.drive_next_button);
        click(activity, R.id.drive_next_button);
        // all: both routes, start, pause and end (z 1) markers, the day's totals
        assertEquals(2, map.getPolylines().size());
        // The "all" view adds the end marker at z 1 to the start and pause markers.
        assertEquals(Set.of(1f, 2f, 3f), zIndexes(map));
        assertEquals("89.0 km", text(R.id.distance));
        assertEquals("1 h 35 min", text(R.id.drive_time));
        assertEquals(View.GONE, activity.findViewById(R.id.more).getVisibility());
        click(activity, R.id.drive_prev_button);
        // Stepping back from "all" lands on the last stop.
        assertEquals("Štefánikova 12, Nitra", text(R.id.stop_address));

        click(activity, R.id.map_settings_button);
        click(activity, R.id.satellite_map);
        // The satellite choice maps to the hybrid map type.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        click(activity, R.id.back);
        waitFor(() -> current() instanceof HistoryFragment && list().getChildCount() == 5);
        // The map type must survive leaving the detail and opening it again from the summary.
        activity.findViewById(R.id.summary).performClick();
        waitFor(() -> current() instanceof HistoryDetailFragment);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map().getMapType());
    }

    @Test
    public void aDragDownFromARowIsNoTap() throws Exception {
        RecyclerView list = openDay();
        float y = list.getChildAt(1).getY() + 10;
        touch(list, MotionEvent.ACTION_DOWN, 100, y, 0);
        // The 150 px vertical move goes beyond a tap's slop and is not horizontal, so it is
        // neither a tap nor a swipe.
        touch(list, MotionEvent.ACTION_MOVE, 100, y + 150, 10);
        touch(list, MotionEvent.ACTION_UP, 100, y + 150, 20);
        waitFor(() -> true);
        assertTrue(current() instanceof HistoryFragment);
    }

    @Test
    public void swipeActionsAddFuellingAtALaterStopAndEditAnEditableDrive() throws Exception {
        openDay();
        // Stop rows uncover add fuelling and drive rows uncover edit drive; the toasts and the
        // started activity show which one ran.
        swipeAction(0);
        assertEquals("A fuelling can only be added at a stop.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        swipeAction(2);
        assertEquals("A fuelling can only be added at a stop.", ShadowToast.getTextOfLatestToast());
        swipeAction(3);
        // Row 3 is the private drive, which this user may not edit.
        assertEquals("You do not have permission to edit this drive.", ShadowToast.getTextOfLatestToast());
        swipeAction(1);
        assertEquals("r-1001", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        swipeAction(4);
        // The last stop was reached at 08:30 today. TIME holds epoch seconds truncated to the
        // minute: millis 90,061,000 / 60000 = 1501, times 60 = 90060.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 8);
        at.set(Calendar.MINUTE, 30);
        assertEquals("Štefánikova 12, Nitra", DataHolder.getInstance().get("ADDRESS"));
        assertEquals((int) (at.getTimeInMillis() / 60000 * 60), DataHolder.getInstance().get("TIME"));
        assertEquals(R.id.action_fuelling, activity.getBottomNavigation().getSelectedItemId());

        // yesterday's stop with an imported fuelling
        activity.attachFragment(new HistoryFragment());
        // A new history fragment starts on today again, so the test waits for that before moving
        // back a day.
        waitFor(() -> text(R.id.history_date_display).startsWith("Today"));
        moveDay(R.id.history_prev_button, label("Yesterday, ", 1));
        waitFor(() -> list().getChildCount() == 5);
        // Yesterday's middle stop already has a fuelling, so a second one is refused.
        swipeAction(2);
        assertEquals("A fuelling has already been added at this stop.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editDriveReadsSavesReleasesTheLockAndTheDayShowsTheNewType() throws Exception {
        openDay();
        moveDay(R.id.history_prev_button, label("Yesterday, ", 1));
        waitFor(() -> list().getChildCount() == 5);
        // r-1003 has no type: the row hides it
        assertEquals(View.GONE, list().getChildAt(1).findViewById(R.id.drive_type).getVisibility());
        // The swipe only records the started intent; the editor is built from that intent by hand.
        swipeAction(1);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // The unit screen is paused while the editor is in front, so resuming it later makes it
        // reload the day.
        controller.pause();
        ActivityController<EditDriveActivity> editor = Robolectric.buildActivity(EditDriveActivity.class, edit).setup();
        EditDriveActivity e = editor.get();
        // The unit field fills once the drive has been read, and by then the server holds the
        // drive's lock.
        waitFor(() -> ((TextView) e.findViewById(R.id.unit)).length() > 0);
        assertEquals("Scania R450 BA-101AA", ((TextView) e.findViewById(R.id.unit)).getText().toString());
        assertTrue(((RadioButton) e.findViewById(R.id.personal)).isChecked());
        assertTrue(server.isLocked("r-1003"));
        click(e, R.id.business);
        ((Spinner) e.findViewById(R.id.custom_type)).setSelection(1);
        ((TextView) e.findViewById(R.id.note)).setText("Client in Trnava");
        // After save the editor finishes; the lock is waited on only once the editor has been
        // destroyed.
        click(e, R.id.save);
        waitFor(e::isFinishing);
        editor.pause().stop().destroy();
        waitFor(() -> !server.isLocked("r-1003"));
        controller.resume();
        // On resume the day is reloaded and the row shows the new type.
        waitFor(() -> list().getChildAt(1).findViewById(R.id.drive_type).getVisibility() == View.VISIBLE);
        assertEquals("Business", ((TextView) list().getChildAt(1).findViewById(R.id.drive_type)).getText().toString());

        // A second editor on the same drive reads back the note, the business choice and the saved
        // type.
        EditDriveActivity again = Robolectric.buildActivity(EditDriveActivity.class, edit).setup().get();
        waitFor(() -> ((TextView) again.findViewById(R.id.note)).length() > 0);
        assertEquals("Client in Trnava", ((TextView) again.findViewById(R.id.note)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.business)).isChecked());
        assertEquals("Service", ((TextView) ((Spinner) again.findViewById(R.id.custom_type)).getSelectedView().findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void errorsShowTheLockHolderAnEmptyDayAndTheForbiddenDialog() throws Exception {
        // another session holds the lock of U2's drive
        open("demo", "demo123", "7a1f3c2e-0000-4000-8000-000000000004");
        // The first editor takes the lock. A new sign-in stores fresh tokens, so the second editor
        // meets the lock as a different session, and the dialog names its holder.
        Intent edit = new Intent(app(), EditDriveActivity.class).putExtra("id", "r-2001");
        Robolectric.buildActivity(EditDriveActivity.class, edit).setup();
        waitFor(() -> server.isLocked("r-2001"));
        signIn("demo", "demo123");
        Robolectric.buildActivity(EditDriveActivity.class, edit).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("The drive is being edited by demo", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Cleared so that the later waits see only new dialogs.
        ShadowAlertDialog.reset();

        // U4 has no drives: no summary
        activity.attachFragment(new HistoryFragment());
        waitFor(() -> text(R.id.history_date_display).startsWith("Today"));
        // An empty day shows no rows and hides the summary.
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.summary).getVisibility());

        // the server refuses a user without the history permissions
        open("newbie", "start123", "7a1f3c2e-0000-4000-8000-000000000005");
        activity.attachFragment(new HistoryFragment());
        // The newbie user passes the client-side check but is refused by the server, which shows
        // the Access denied dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Access denied", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void theDayAndTheDetailLeftBeforeTheServersRefusalShowNothing() throws Exception {
        open("newbie", "start123", "7a1f3c2e-0000-4000-8000-000000000005");
        DataHolder.getInstance().put("DRIVES", new ArrayList<>());
        DataHolder.getInstance().put("POSITION", -1);
        // Counts taken before the calls, so waitForAnswer waits for one more request on each path.
        int drives = count("POST v1.1/onlines/drives.json"), points = count("POST v1.1/onlines/data.json");
        // each asks the server, then the map tab replaces it before the answer
        activity.attachFragment(new HistoryFragment());
        activity.attachFragment(new UnitMapFragment());
        activity.attachFragment(new HistoryDetailFragment());
        activity.attachFragment(new UnitMapFragment());
        // After both requests arrive, the app's callbacks run on fragments that are already gone,
        // and no dialog may appear.
        waitForAnswer("POST v1.1/onlines/drives.json", drives);
        waitForAnswer("POST v1.1/onlines/data.json", points);
        assertTrue(server.requestLog().containsAll(Arrays.asList("POST v1.1/onlines/drives.json", "POST v1.1/onlines/data.json")));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
