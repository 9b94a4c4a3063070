/*
 * Drives the sign-in flow through real activities under Robolectric: how the splash screen routes
 * by stored token and offers an update, what the login form does on success and on refusal, token
 * renewal on expiry, logout, and the update screen. Each test starts activities and waits on a
 * condition with the inherited waitFor. It then takes the next started intent from the activity's
 * shadow and reads the stored tokens from preferences(). The helpers signInAs and nextScreen share
 * no state. The available update version is reset after every test.
 */
package sk.valretix.tssmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import sk.valretix.tssmonitoring.activities.LoginActivity;
import sk.valretix.tssmonitoring.activities.MainActivity;
import sk.valretix.tssmonitoring.activities.SplashActivity;
import sk.valretix.tssmonitoring.activities.UpdateActivity;
import sk.valretix.tssproteng.R;

public class SignInTest extends AppTestBase {

    @After
    public void noUpdate() {
        // Sets the available version code back to 0, so an update that one test enables does not
        // carry over into later tests.
        AppUpdateManagerFactory.setAvailableVersionCode(0, false);
    }

    /**
     * Builds the login screen through its full lifecycle, types both fields and clicks the button.
     * It returns at once, so a caller that needs the outcome waits on the returned activity
     * itself.
     */
    private LoginActivity signInAs(String username, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /**
     * Returns null when nothing was started, and Intent.class when the intent names no component,
     * so an implicit intent fails an equality check against an activity class instead of throwing.
     * getNextStartedActivity removes the intent from the queue, so a second call returns the one
     * after it.
     */
    private static Class<?> nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? Intent.class : classOf(intent);
    }

    /**
     * An unknown class name fails the test as an AssertionError instead of a checked exception.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void splashRoutesByStoredTokenAndOffersAnUpdate() throws Exception {
        // it finishes once the next screen is started, before the app store answers
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // create() alone is enough here: with no token stored, the splash screen has already
        // finished and started login.
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class, nextScreen(splash));
        // The condition is true at once, so this call matters only for the work waitFor runs
        // before its check. The login intent was already taken off the queue above, so the queue
        // must now be empty.
        waitFor(() -> true);
        assertNull(nextScreen(splash));

        // With tokens stored and version 2 offered, the splash screen is set up fully and awaited
        // until it finishes.
        signIn("demo", "demo123");
        AppUpdateManagerFactory.setAvailableVersionCode(2, false);
        splash = Robolectric.setupActivity(SplashActivity.class);
        waitFor(splash::isFinishing);
        // The update screen comes first in the queue, flagged as mandatory by "must", and Main
        // comes after it, so these two reads must stay in this order.
        Intent update = shadowOf(splash).getNextStartedActivity();
        assertEquals(UpdateActivity.class, classOf(update));
        assertTrue(update.getBooleanExtra("must", false));
        assertEquals(MainActivity.class, nextScreen(splash));
    }

    @Test
    public void signInStoresTheTokensAndOpensMain() {
        // Success is judged by Main being the next screen and both tokens being present in
        // preferences.
        LoginActivity login = signInAs("demo", "demo123");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class, nextScreen(login));
        assertNotNull(preferences().getString("access_token", null));
        assertNotNull(preferences().getString("refresh_token", null));
    }

    @Test
    public void signInRefusals() {
        // Counts the oauth posts logged so far, so the empty-password attempt can be shown to send
        // none, whatever was logged before.
        long calls = server.requestLog().stream().filter(call -> call.startsWith("POST oauth")).count();
        signInAs("demo", "");
        assertEquals(app().getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.requestLog().stream().filter(call -> call.startsWith("POST oauth")).count());

        // The test waits for the wrong-credentials toast, then checks that the screen stays open
        // and no access token is kept.
        LoginActivity login = signInAs("demo", "wrong");
        waitFor(() -> app().getString(R.string.wrong_credentials).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(preferences().getString("access_token", null));
    }

    @Test
    public void expiredTokenIsRenewedAndTheCallRepeated() throws Exception {
        // The old token is kept so the renewal can be proven by a different value, together with
        // the logged refresh_token post.
        signIn("demo", "demo123");
        String oldToken = preferences().getString("access_token", null);
        server.expireAccessTokens();
        Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> !app().getCustomers().isEmpty());
        assertTrue(server.requestLog().contains("POST oauth/access_token.json refresh_token"));
        assertFalse(oldToken.equals(preferences().getString("access_token", null)));
    }

    @Test
    public void failedRenewalSendsTheUserToSignIn() throws Exception {
        signIn("demo", "demo123");
        server.expireAccessTokens();
        server.expireRefreshTokens();
        Robolectric.setupActivity(MainActivity.class);
        ShadowApplication application = shadowOf(app());
        waitFor(() -> {
            // peek leaves the intent queued, so every poll inside waitFor sees the same head
            // without consuming it.
            Intent intent = application.peekNextStartedActivity();
            return intent != null && LoginActivity.class.getName().equals(intent.getComponent().getClassName());
        });
        assertNull(preferences().getString("access_token", null));
    }

    @Test
    public void logoutDeregistersTheDeviceAndReturnsToSignIn() throws Exception {
        signIn("demo", "demo123");
        // The difference between the device list after Main starts and the list before is the
        // device Main registered; logout must remove exactly that one.
        java.util.List<String> devices = server.devicesOf("demo");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> server.devicesOf("demo").size() > devices.size());
        java.util.List<String> registered = server.devicesOf("demo");
        registered.removeAll(devices);
        main.findViewById(R.id.logout).performClick();
        // Logout asks for confirmation; the latest dialog is that prompt, and its yes button
        // confirms.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        waitFor(main::isFinishing);
        assertFalse(server.devicesOf("demo").contains(registered.get(0)));
        assertNull(preferences().getString("access_token", null));
        // Main may start other screens before Login, so queued intents are popped until Login
        // turns up or the queue runs out; null means Login was never started.
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
    }

    @Test
    public void updateScreen() {
        // With "must" set, the decline button is hidden and back leaves the screen open. Clicking
        // update starts the update flow for result with app_update_type 1.
        AppUpdateManagerFactory.setAvailableVersionCode(2, false);
        Intent intent = new Intent(app(), UpdateActivity.class).putExtra("must", true);
        UpdateActivity must = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        assertEquals(View.GONE, must.findViewById(R.id.not_update_button).getVisibility());
        must.onBackPressed();
        assertFalse(must.isFinishing());
        must.findViewById(R.id.update_button).performClick();
        waitFor(() -> true);
        assertEquals(Integer.valueOf(1), (Integer) shadowOf(must).getNextStartedActivityForResult().intent
                .getIntExtra("app_update_type", -1));

        // Without the extra, the screen offers the decline button, and clicking it closes the
        // screen.
        UpdateActivity later = Robolectric.setupActivity(UpdateActivity.class);
        later.findViewById(R.id.not_update_button).performClick();
        assertTrue(later.isFinishing());
    }
}
