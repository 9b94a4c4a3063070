// Stand-in for Play Core's AppUpdateManagerFactory. The app store it stands for offers no newer version
// unless a test sets one with setAvailableVersionCode.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {

    private static int availableVersionCode;
    private static boolean flexibleAllowed;

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context.getApplicationContext(), availableVersionCode, flexibleAllowed);
    }

    // For tests: the version code the app store offers (0 = none) and whether it may be taken later (flexible)
    // or only now (immediate); reset it after the test
    public static void setAvailableVersionCode(int versionCode, boolean flexible) {
        availableVersionCode = versionCode;
        flexibleAllowed = flexible;
    }
}
