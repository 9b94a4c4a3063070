package sk.valretix.tssmonitoring.activities;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class PasswordChangeActivityInjector {
    public static void injectSettings(PasswordChangeActivity activity, ApiService settings) {
        activity.apiService = settings;
    }

    public static void injectPreferences(PasswordChangeActivity activity, SharedPreferences preferences) {
        activity.preferences = preferences;
    }
}
