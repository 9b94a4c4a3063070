/*
 * Static setters that fill MainActivity's apiService and preferences fields from outside the
 * activity, letting an injection setup supply both; each call replaces any earlier value.
 */
package sk.valretix.tssmonitoring.activities;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class MainActivityInjector {
    public static void injectApiService(MainActivity activity, ApiService apiService) {
        activity.apiService = apiService;
    }

    public static void injectPreferences(MainActivity activity, SharedPreferences preferences) {
        activity.preferences = preferences;
    }
}
