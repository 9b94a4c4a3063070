/*
 * Static setters that assign PasswordChangeActivity's apiService and preferences fields from
 * outside, so an injection setup can supply them; each call overwrites the earlier value.
 */
package sk.valretix.tssmonitoring.activities;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class PasswordChangeActivityInjector {
    public static void injectApiService(PasswordChangeActivity activity, ApiService apiService) {
        activity.apiService = apiService;
    }

    public static void injectPreferences(PasswordChangeActivity activity, SharedPreferences preferences) {
        activity.preferences = preferences;
    }
}
