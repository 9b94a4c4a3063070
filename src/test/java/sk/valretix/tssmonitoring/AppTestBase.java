package sk.valretix.tssmonitoring;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import sk.valretix.tssmonitoring.server.StubServer;

// Starts the stand-in server for each test class and points the app at it (before Robolectric makes the app)
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = new StubServer();
        System.setProperty("tss.api.url", server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    // Robolectric does not start the manifest's providers as a device does
    @Before
    public void startPicassoProvider() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "sk.valretix.tssproteng.com.squareup.picasso");
    }

    // lets ButterKnife's click debounce switch back on, or later tests' clicks are ignored
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected BaseApp app() {
        return (BaseApp) RuntimeEnvironment.getApplication();
    }

    protected SharedPreferences preferences() {
        return app().getSharedPreferences(BaseApp.PREFERENCES, Context.MODE_PRIVATE);
    }

    // signs in on the server and stores the tokens as LoginActivity does
    protected void signIn(String username, String password) throws Exception {
        Request request = new Request.Builder().url(server.getBaseUrl() + "oauth/access_token.json")
                .post(new FormBody.Builder().add("username", username).add("password", password)
                        .add("grant_type", "password").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject token = JsonParser.parseString(response.body().string()).getAsJsonObject();
            preferences().edit()
                    .putString("access_token", token.get("access_token").getAsString())
                    .putString("refresh_token", token.get("refresh_token").getAsString()).apply();
        }
    }

    // runs the main looper until the condition holds (network answers arrive from other threads)
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int count(String request) {
        return java.util.Collections.frequency(server.requestLog(), request);
    }

    // waits until the server has had one more such request, then lets the app's callback of its answer run
    protected static void waitForAnswer(String request, int before) throws InterruptedException {
        waitFor(() -> count(request) > before);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
