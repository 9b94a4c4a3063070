/*
 * Static setters that assign UnitActivity's apiService and preferences fields from outside, so an
 * injection setup can supply both; each call replaces the earlier value.
 */
package sk.valretix.tssmonitoring.activities;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class UnitActivityInjector {
    public static void injectApiService(UnitActivity activity, ApiService apiService) {
        activity.apiService = apiService;
    }

    public static void injectPreferences(UnitActivity activity, SharedPreferences preferences) {
        activity.preferences = preferences;
    }
}
