/*
 * Walks the app from splash through login to the main screen for the seed user, checking which
 * screen comes next at each step. texts flattens a view tree into its visible strings. show prints
 * those strings to standard output and pops the activity's next started intent.
 */
package sk.valretix.tssmonitoring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import sk.valretix.tssmonitoring.activities.LoginActivity;
import sk.valretix.tssmonitoring.activities.MainActivity;
import sk.valretix.tssmonitoring.activities.SplashActivity;
import sk.valretix.tssproteng.R;

// The README's start run: Splash -> Login -> Main for the seed user, printing each screen with its main texts
public class StartAppTest extends AppTestBase {

    /**
     * Walks the tree depth-first and skips any view that is not VISIBLE, along with all its
     * children. An empty TextView adds its hint in brackets, for example "[Password]", and a
     * missing hint gives "[null]".
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            out.add(text.length() > 0 ? text.toString() : "[" + ((TextView) view).getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Consumes the next started intent, so a second call on the same activity would report the
     * screen after it. Returns null when nothing was started, and fails with an AssertionError on
     * an unknown class.
     */
    private static Class<?> show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": "
                + texts(activity.getWindow().getDecorView(), new ArrayList<>()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        try {
            return next == null ? null : Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void splashLoginMain() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        waitFor(splash::isFinishing);
        assertEquals(LoginActivity.class, show(splash));

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText("demo");
        ((EditText) login.findViewById(R.id.password)).setText("demo123");
        login.findViewById(R.id.login_button).performClick();
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class, show(login));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Main's list arrives asynchronously, so the test waits until the seed unit's registration
        // appears among the visible texts before printing.
        waitFor(() -> texts(main.getWindow().getDecorView(), new ArrayList<>()).contains("BA-101AA"));
        show(main);
        assertEquals("demo", ((TextView) main.findViewById(R.id.login)).getText().toString());
    }
}
