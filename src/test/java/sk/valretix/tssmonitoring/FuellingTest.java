/*
 * Robolectric tests of the unit screen's fuelling tab against the test server started by
 * AppTestBase. Each test signs in, fills BaseApp's code books and opens UnitActivity for one unit
 * on its fuelling tab. It then types into the form, taps, and checks the form labels, the list
 * rows, toasts, dialogs and what the server logged or kept. The server is shared by the whole
 * class, so a test that changes its failure behaviour resets it in a finally block. Each test gets
 * a fresh controller and activity, and close pauses the controller after each one.
 */
package sk.valretix.tssmonitoring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import shared.data.store.holder.DataHolder;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.entities.DriveType;
import sk.valretix.tssmonitoring.entities.NotificationsViewModel;
import sk.valretix.tssmonitoring.fragments.unit.FuellingFragment;
import sk.valretix.tssmonitoring.model.UserInfo.Permission;
import sk.valretix.tssproteng.R;

public class FuellingTest extends AppTestBase {

    private static final String U1 = "7a1f3c2e-0000-4000-8000-000000000001";
    /**
     * No leading zeros on day or month, matching the labels the app prints in the selector and
     * rows.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("d.M.yyyy");

    private ActivityController<UnitActivity> controller;
    private UnitActivity activity;

    // pausing stops the unit screen's refresh timer
    @After
    public void close() {
        // controller stays null when a test fails before the activity is set up.
        if (controller != null) {
            controller.pause();
        }
    }

    // the unit screen's fuelling tab, with the rights and code books MainActivity's load chain puts in BaseApp
    private void openFuelling(String user, String password, String unitId) throws Exception {
        signIn(user, password);
        // Grants every right on the client, so refusals seen in these tests come from the server.
        app().getUserInfo().setPermissions(Arrays.asList(Permission.values()));
        // The first entry of each code book is the form's default and a tap moves to the next
        // entry, wrapping at the end, so the order of these lists is what the assertions depend
        // on.
        app().setQuantityUnits(Arrays.asList(new DriveType("q-l", "l", "l"), new DriveType("q-gal", "gal", "gallon")));
        app().setFuelTypes(Arrays.asList(new DriveType("p-diesel", "D", "Diesel"), new DriveType("p-petrol", "N95", "Petrol 95")));
        app().setCurrencies(Arrays.asList(new DriveType("cur-eur", "€", "Euro"), new DriveType("cur-czk", "Kč", "Czech koruna")));
        // setup() runs create, start and resume, so the screen is already loading the unit when it
        // returns.
        controller = Robolectric.buildActivity(UnitActivity.class, new Intent(app(), UnitActivity.class)
                .putExtra("unit", new NotificationsViewModel(unitId))).setup();
        activity = controller.get();
        // The tab item is tapped only once the app has enabled it; an earlier click would not open
        // the tab.
        waitFor(() -> activity.findViewById(R.id.action_fuelling).isEnabled());
        tap(R.id.action_fuelling);
        waitFor(() -> list() != null);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Because the condition already holds, waitFor skips its loop and only idles the main
        // looper once, running whatever the click posted.
        waitFor(() -> true);
    }

    private void add(String price, String quantity) {
        ((TextView) activity.findViewById(R.id.price)).setText(price);
        ((TextView) activity.findViewById(R.id.quantity)).setText(quantity);
        // The fields are filled before the tap because the add button reads them when clicked.
        tap(R.id.add_fuelling_button);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.fuelings_list);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // day, date, quantity, price and fuel of a row
    private String row(int position) {
        // Rows not laid out yet give null, so callers scroll to the position and wait for a
        // non-null row before comparing.
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        // Joined with a trailing pipe, for example "Yesterday|<date>|50.0 l|80.0 €|Petrol 95|";
        // field 3 after a split is the price.
        for (int id : new int[]{R.id.day, R.id.date, R.id.quantity, R.id.price, R.id.fuel}) {
            out.append(((TextView) holder.itemView.findViewById(id)).getText()).append('|');
        }
        return out.toString();
    }

    private long creates() {
        // Matches by suffix, so the HTTP method prefix in the log does not matter.
        return server.requestLog().stream().filter(r -> r.endsWith("fuelCardsDatas/create.json")).count();
    }

    @Test
    public void aFuellingAddedFromAStopCarriesItsTimeAndAddressAndComesFirst() throws Exception {
        // The stop lies yesterday at 10:00. ADDRESS and TIME are put into DataHolder before the
        // screen opens so the form starts from that stop; TIME is epoch seconds cast to int.
        LocalDateTime stop = LocalDate.now().minusDays(1).atTime(10, 0);
        DataHolder.getInstance().put("ADDRESS", "Hlavná 1, Žilina");
        DataHolder.getInstance().put("TIME", (int) stop.atZone(ZoneId.systemDefault()).toEpochSecond());
        openFuelling("demo", "demo123", "7a1f3c2e-0000-4000-8000-000000000004");
        // The selector shows the full day name in the default locale, a space, then the date.
        assertEquals(stop.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + stop.format(DATE),
                text(R.id.dateSelector));
        assertEquals("10:00", text(R.id.timeSelector));
        // the unit's product from units/read, € and l by default; a tap cycles through BaseApp's list
        assertEquals("Petrol 95|€|l", text(R.id.fuel) + "|" + text(R.id.price_shortcut) + "|" + text(R.id.quantity_shortcut));
        // There are two currencies, so one tap gives Kč and tapping the price title cycles once
        // more back to €; the quantity title likewise turns l into gal.
        tap(R.id.price_shortcut);
        assertEquals("Kč", text(R.id.price_shortcut));
        tap(R.id.price_title);
        tap(R.id.quantity_title);
        assertEquals("€|gal", text(R.id.price_shortcut) + "|" + text(R.id.quantity_shortcut));
        // Wraps gal back to l, which the new row's "50.0 l" relies on.
        tap(R.id.quantity_shortcut);
        tap(R.id.timeSelector);
        // The latest dialog is the time picker opened by the tap; setting 10:20 and confirming
        // updates the selector.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(10, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(R.id.timeSelector).equals("10:20"));
        ((CheckBox) activity.findViewById(R.id.full)).setChecked(true);

        // With full checked, the fuelling the server keeps has full = 1.
        add("80", "50");
        // Waits for a dialog other than the time picker, which the add produces, and expects it to
        // carry an empty message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != picker);
        assertEquals("", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        waitFor(() -> row(0) != null && row(0).contains("80.0 €"));
        // The new fuelling sorts first in the list.
        assertEquals("Yesterday|" + stop.format(DATE) + "|50.0 l|80.0 €|Petrol 95|", row(0));
        list().scrollToPosition(1);
        waitFor(() -> row(1) != null);
        // The row below it keeps its own price of 72.5 €.
        assertEquals("72.5 €", row(1).split("\\|")[3]);
        List<JsonObject> kept = server.fuelings();
        // The newest fuelling the server kept carries the stop's address, the full flag and the
        // product id of Petrol 95.
        JsonObject created = kept.get(kept.size() - 1);
        assertEquals("Hlavná 1, Žilina|1|p-petrol", created.get("address").getAsString() + "|"
                + created.get("full").getAsInt() + "|" + created.get("product").getAsString());
    }

    @Test
    public void aUnitWithoutAProductOpensTheFormWithTheFirstFuel() throws Exception {
        // units/read answers no product for KE-303CC, which has no fuelings either
        openFuelling("demo", "demo123", "7a1f3c2e-0000-4000-8000-000000000003");
        // The unit has no product, so the form falls back to the first fuel in BaseApp's list,
        // Diesel.
        assertEquals("Diesel|€|l", text(R.id.fuel) + "|" + text(R.id.price_shortcut) + "|" + text(R.id.quantity_shortcut));
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void anEmptyOrZeroPriceOrQuantityIsRefusedWithoutACall() throws Exception {
        openFuelling("demo", "demo123", U1);
        // The create count is taken first, so the final check proves that neither refused add
        // reached the server.
        long before = creates();
        add("", "50");
        assertEquals(activity.getString(R.string.error_fuelling_zero), ShadowToast.getTextOfLatestToast());
        // Cleared so that the second assertion cannot pass on the first toast.
        ShadowToast.reset();
        add("80", "0");
        assertEquals(activity.getString(R.string.error_fuelling_zero), ShadowToast.getTextOfLatestToast());
        assertEquals(before, creates());
    }

    @Test
    public void withoutCodeBooksTheFormAsksForAllFieldsAndCyclesOnceOneIsLoaded() throws Exception {
        openFuelling("demo", "demo123", U1);
        // The code books are emptied after the screen opened, and a fresh fragment is attached so
        // the form is built without them.
        app().setFuelTypes(null);
        app().setCurrencies(null);
        app().setQuantityUnits(null);
        activity.attachFragment(new FuellingFragment());
        waitFor(() -> true);
        long before = creates();
        add("80", "50");
        assertEquals(activity.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertEquals(before, creates());
        // With a one-entry list a single tap lands on that entry, Kč.
        app().setCurrencies(Arrays.asList(new DriveType("cur-czk", "Kč", "Czech koruna")));
        tap(R.id.price_shortcut);
        assertEquals("Kč", text(R.id.price_shortcut));
    }

    @Test
    public void theRecentFuelingsPagePastTheFirstTen() throws Exception {
        openFuelling("demo", "demo123", U1);
        // Row 0 is the newest fuelling, from yesterday.
        waitFor(() -> row(0) != null);
        assertEquals("Yesterday|" + LocalDate.now().minusDays(1).format(DATE) + "|96.5 l|152.4 €|Diesel|", row(0));
        // Reaching position 9, the tenth row, makes the list request the next page; the unit has
        // 12 fuelings in all.
        list().scrollToPosition(9);
        waitFor(() -> list().getAdapter().getItemCount() > 10);
        assertEquals(12, list().getAdapter().getItemCount());
        list().scrollToPosition(11);
        waitFor(() -> row(11) != null);
        // The twelfth and oldest fuelling is 33 days old, so its label is a weekday name, not
        // Yesterday.
        LocalDate oldest = LocalDate.now().minusDays(33);
        assertEquals(oldest.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault()) + "|"
                + oldest.format(DATE) + "|77.0 l|120.0 €|Diesel|", row(11));
    }

    @Test
    public void aFailedPageOfRecentFuelingsIsReported() throws Exception {
        // the first page answers an error status; reopened, the second page's call drops
        server.failPath("fuelCardsDatas/recent", 500);
        // The failure setting lives on the class-wide server, so finally clears it even when an
        // assertion fails and later tests see normal answers.
        try {
            openFuelling("demo", "demo123", U1);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(R.string.unexpected_error), ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            server.failPath("fuelCardsDatas/recent", null);
            // Switching to the map tab and back reopens the fuelling tab, which loads its first
            // page again now that the path answers normally.
            tap(R.id.action_map);
            tap(R.id.action_fuelling);
            waitFor(() -> list() != null && row(0) != null);
            server.failPath("fuelCardsDatas/recent", 0);
            // The page requested by this scroll meets the dropped call and must produce the same
            // error toast.
            list().scrollToPosition(9);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(R.string.unexpected_error), ShadowToast.getTextOfLatestToast());
        } finally {
            server.failPath("fuelCardsDatas/recent", null);
        }
    }

    @Test
    public void theServersRefusalWithoutTheFuellingRightShowsTheForbiddenDialog() throws Exception {
        // viewer has no fuelling right on the server (as when it is taken away after users/me was read)
        openFuelling("viewer", "viewer123", "7a1f3c2e-0000-4000-8000-000000000005");
        // The list is waited for so that its count before the add is known to be 1.
        waitFor(() -> list().getAdapter().getItemCount() > 0);
        add("80", "50");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.forbidden), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.forbidden_detail), shadowOf(dialog).getMessage());
        // The refused fuelling is not added to the list.
        assertEquals(1, list().getAdapter().getItemCount());
    }
}
