/*
 * Fills a NotificationDetailFragment's apiService and preferences fields from outside. The setters
 * write separate fields, so either may run first, and a later call replaces whatever was set
 * before.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class NotificationDetailFragmentInjector {
  public static void injectApiService(NotificationDetailFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectPreferences(NotificationDetailFragment instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
