// Stand-in for Play Core's AppUpdateInfo: what the app store answers about an update of the installed app.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Only the package name and update availability can be read here, and an immediate update counts
 * as allowed whenever one is available, whereas in Play Core the store can refuse either type.
 */
public final class AppUpdateInfo {

    private final String packageName;
    private final int updateAvailability;
    private final boolean flexibleAllowed;

    AppUpdateInfo(String packageName, int updateAvailability, boolean flexibleAllowed) {
        this.packageName = packageName;
        this.updateAvailability = updateAvailability;
        this.flexibleAllowed = flexibleAllowed;
    }

    public String packageName() {
        return packageName;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE
                && (appUpdateType == AppUpdateType.IMMEDIATE || flexibleAllowed);
    }
}
