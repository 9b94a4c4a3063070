package sk.valretix.tssmonitoring.activities;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class ModuleActivityInjector {
    public static void injectSettings(ModuleActivity activity, ApiService settings) {
        activity.apiService = settings;
    }

    public static void injectPreferences(ModuleActivity activity, SharedPreferences preferences) {
        activity.preferences = preferences;
    }
}
