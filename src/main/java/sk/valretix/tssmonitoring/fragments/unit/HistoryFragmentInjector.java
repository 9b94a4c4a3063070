/*
 * Supplies SharedPreferences and an ApiService to a HistoryFragment by writing its fields
 * directly. The two setters are independent, and calling one again replaces the earlier value.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class HistoryFragmentInjector {
  public static void injectPreferences(HistoryFragment instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectApiService(HistoryFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
