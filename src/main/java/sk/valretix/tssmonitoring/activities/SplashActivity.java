/*
 * A routing screen with no layout. It starts MainActivity when an access token is stored and
 * LoginActivity otherwise, then asks Play Core for update info and starts UpdateActivity if an
 * update is available.
 */
package sk.valretix.tssmonitoring.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import sk.valretix.tssmonitoring.BaseApp;

public class SplashActivity extends Activity {

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApp) getApplication()).getAppComponent().injectSplashActivity(this);
        // Only the presence of the token is checked, not its validity.
        boolean signedIn = preferences.getString("access_token", null) != null;
        startActivity(new Intent(this, signedIn ? MainActivity.class : LoginActivity.class));
        AppUpdateManagerFactory.create(getApplicationContext()).getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                Intent intent = new Intent(this, UpdateActivity.class);
                // must is true only when an immediate update is allowed and a flexible one is not.
                // For example, immediate allowed with flexible also allowed gives false.
                intent.putExtra("must", info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                        && !info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE));
                startActivity(intent);
            }
        });
        // finish runs right after the update query is queued. The success listener can therefore
        // fire after this activity has finished.
        finish();
    }
}
