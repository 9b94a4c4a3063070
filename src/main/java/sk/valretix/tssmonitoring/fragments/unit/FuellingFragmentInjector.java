/*
 * Assigns a given ApiService to a FuellingFragment's apiService field, so that dependency is
 * supplied from outside the fragment.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import sk.valretix.tssmonitoring.di.ApiService;

public final class FuellingFragmentInjector {
  public static void injectApiService(FuellingFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
