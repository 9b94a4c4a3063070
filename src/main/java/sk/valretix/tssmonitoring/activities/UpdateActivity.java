/*
 * Asks the user to install an app update, either optionally or as a required step. The boolean
 * extra "must" in the launching intent decides this. When it is true, the skip button is hidden
 * and back presses are ignored. The update button asks Play's AppUpdateManager for update info and
 * starts the immediate update flow over this activity when an update qualifies.
 */
package sk.valretix.tssmonitoring.activities;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import sk.valretix.tssproteng.R;

public class UpdateActivity extends Activity {

    @BindView(R.id.not_update_button)
    TextView notUpdateButton;

    /**
     * Read once in onCreate. When true, the user cannot leave this screen with the back key.
     */
    boolean mustUpdate;

    @OnClick(R.id.not_update_button)
    public void onNotUpdateButtonClicked() {
        // Calls the superclass directly, which bypasses the mustUpdate check in this class's
        // onBackPressed. The button is hidden when the update is required anyway.
        super.onBackPressed();
    }

    @OnClick(R.id.update_button)
    public void onUpdateButtonClicked() {
        AppUpdateManager appUpdater = AppUpdateManagerFactory.create(getApplicationContext());
        appUpdater.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // An available update or one already in progress qualifies only if immediate updates
            // are allowed. Otherwise the click does nothing visible.
            if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdater.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, UpdateActivity.this, 0);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!mustUpdate) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        mustUpdate = getIntent().getBooleanExtra("must", false);
        if (mustUpdate) {
            notUpdateButton.setVisibility(View.GONE);
        }
    }
}
