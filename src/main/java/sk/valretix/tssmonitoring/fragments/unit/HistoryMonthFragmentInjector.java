package sk.valretix.tssmonitoring.fragments.unit;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class HistoryMonthFragmentInjector {
  public static void injectPreferences(HistoryMonthFragment instance, SharedPreferences object) {
    instance.preferences = object;
  }

  public static void injectBus(HistoryMonthFragment instance, ApiService object) {
    instance.apiService = object;
  }
}
