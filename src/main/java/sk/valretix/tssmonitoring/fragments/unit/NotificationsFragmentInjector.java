/*
 * Writes a given ApiService into a NotificationsFragment's apiService field, supplying that
 * dependency from outside.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import sk.valretix.tssmonitoring.di.ApiService;

public final class NotificationsFragmentInjector {
  public static void injectApiService(NotificationsFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
