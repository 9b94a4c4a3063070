/*
 * Fills a HistoryDetailFragment's preferences and apiService fields from outside. Each setter
 * writes one field, so the call order does not matter, and a repeated call overwrites the earlier
 * value.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class HistoryDetailFragmentInjector {
  public static void injectPreferences(HistoryDetailFragment instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectApiService(HistoryDetailFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
