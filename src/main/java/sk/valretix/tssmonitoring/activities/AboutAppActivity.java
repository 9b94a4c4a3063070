/*
 * Fills the about screen with the version name read from the package manager and the user info
 * text held by the application object. The back button closes the screen.
 */
package sk.valretix.tssmonitoring.activities;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssproteng.R;

public class AboutAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        // If looking up this app's own package fails, the version view keeps its layout text and
        // only a stack trace is printed.
        try {
            ((TextView) findViewById(R.id.version)).setText(getString(R.string.version,
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.info)).setText(((BaseApp) getApplication()).getUserInfo().getInfo());
    }
}
