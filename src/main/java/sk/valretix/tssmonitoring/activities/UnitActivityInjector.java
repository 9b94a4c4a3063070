package sk.valretix.tssmonitoring.activities;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class UnitActivityInjector {
    public static void injectSettings(UnitActivity activity, ApiService settings) {
        activity.apiService = settings;
    }

    public static void injectPreferences(UnitActivity activity, SharedPreferences preferences) {
        activity.preferences = preferences;
    }
}
