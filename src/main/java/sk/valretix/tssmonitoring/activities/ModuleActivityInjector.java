/*
 * Static setters that fill ModuleActivity's apiService and preferences fields from outside, so an
 * injection setup can supply them; each call overwrites the field.
 */
package sk.valretix.tssmonitoring.activities;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class ModuleActivityInjector {
    public static void injectApiService(ModuleActivity activity, ApiService apiService) {
        activity.apiService = apiService;
    }

    public static void injectPreferences(ModuleActivity activity, SharedPreferences preferences) {
        activity.preferences = preferences;
    }
}
