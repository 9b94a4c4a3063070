package sk.valretix.tssmonitoring.fragments.unit;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class HistoryFragmentInjector {
  public static void injectPreferences(HistoryFragment instance, SharedPreferences object) {
    instance.preferences = object;
  }

  public static void injectBus(HistoryFragment instance, ApiService object) {
    instance.driveService = object;
  }
}
