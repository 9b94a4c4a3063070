/*
 * Writes SharedPreferences and an ApiService into a HistoryMonthFragment's fields. Each method
 * sets exactly one field, so they can run in either order, and a repeat call replaces the earlier
 * value.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class HistoryMonthFragmentInjector {
  public static void injectPreferences(HistoryMonthFragment instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectApiService(HistoryMonthFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
