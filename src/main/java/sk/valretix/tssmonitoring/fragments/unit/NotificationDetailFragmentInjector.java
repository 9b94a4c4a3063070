package sk.valretix.tssmonitoring.fragments.unit;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class NotificationDetailFragmentInjector {
  public static void injectBus(NotificationDetailFragment instance, ApiService object) {
    instance.apiService = object;
  }

  public static void injectPreferences(NotificationDetailFragment instance, SharedPreferences object) {
    instance.preferences = object;
  }
}
