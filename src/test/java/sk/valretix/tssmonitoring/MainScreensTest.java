package sk.valretix.tssmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import sk.valretix.tssmonitoring.activities.MainActivity;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.entities.NotificationsViewModel;

public class MainScreensTest extends AppTestBase {

    @Test
    public void mainActivityStartsWithItsViewsBound() throws Exception {
        signIn("demo", "demo123");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertNotNull(activity.findViewById(sk.valretix.tssproteng.R.id.pager));
        waitFor(() -> !app().getCustomers().isEmpty());
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) activity.findViewById(sk.valretix.tssproteng.R.id.tab_layout)).getTabCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void unitActivityStartsWithAUnit() throws Exception {
        signIn("demo", "demo123");
        NotificationsViewModel unit = new NotificationsViewModel("7a1f3c2e-0000-4000-8000-000000000001", 40, 1,
                17.1, 48.1, "BA-101AA", "ce-ba", "Truck 1", "car", 0, "312.5 l", null,
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        Intent intent = new Intent(app(), UnitActivity.class).putExtra("unit", unit);
        ActivityController<UnitActivity> controller = Robolectric.buildActivity(UnitActivity.class, intent).setup();
        UnitActivity activity = controller.get();
        assertEquals("BA-101AA", ((android.widget.TextView) activity.findViewById(sk.valretix.tssproteng.R.id.car_SPZ)).getText().toString());
        controller.pause().stop().destroy();
    }
}
