package sk.valretix.tssmonitoring.fragments.unit;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class HistoryDetailFragmentInjector {
  public static void injectPreferences(HistoryDetailFragment instance, SharedPreferences object) {
    instance.prefs = object;
  }

  public static void injectBus(HistoryDetailFragment instance, ApiService object) {
    instance.driveApi = object;
  }
}
