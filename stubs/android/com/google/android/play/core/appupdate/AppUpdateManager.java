// Stand-in for Play Core's AppUpdateManager: compares the app store's version with the installed one, and starts the
// store's update screen (the app's store page) for result, where a test sees it as the next started activity.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Availability comes from comparing the version code given to the constructor with the installed
 * versionCode, rather than from asking the store.
 */
public final class AppUpdateManager {

    private final Context context;
    private final int availableVersionCode;
    private final boolean flexibleAllowed;

    AppUpdateManager(Context context, int availableVersionCode, boolean flexibleAllowed) {
        this.context = context;
        this.availableVersionCode = availableVersionCode;
        this.flexibleAllowed = flexibleAllowed;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        String packageName = context.getPackageName();
        int availability;
        try {
            int installedVersionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            availability = availableVersionCode > installedVersionCode
                    ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
        } catch (PackageManager.NameNotFoundException e) {
            availability = UpdateAvailability.UNKNOWN;
        }
        return Tasks.forResult(new AppUpdateInfo(packageName, availability, flexibleAllowed));
    }

    /**
     * Play Core starts a flow only once per AppUpdateInfo, but this stub starts another one each
     * time the same info is passed in.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appUpdateInfo.packageName()));
        intent.putExtra("app_update_type", appUpdateType);
        activity.startActivityForResult(intent, requestCode);
        return true;
    }
}
