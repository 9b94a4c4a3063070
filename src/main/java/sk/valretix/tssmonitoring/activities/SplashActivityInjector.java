/*
 * Static setter that gives SplashActivity its SharedPreferences from outside; this activity gets
 * no API service.
 */
package sk.valretix.tssmonitoring.activities;

import android.content.SharedPreferences;

public final class SplashActivityInjector {
    public static void injectPreferences(SplashActivity activity, SharedPreferences preferences) {
        activity.preferences = preferences;
    }
}
