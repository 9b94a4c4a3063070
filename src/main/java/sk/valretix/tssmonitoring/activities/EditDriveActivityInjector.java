/*
 * Copies an ApiService straight into the matching field of an EditDriveActivity.
 */
package sk.valretix.tssmonitoring.activities;

import sk.valretix.tssmonitoring.di.ApiService;

public final class EditDriveActivityInjector {
  public static void injectApiService(EditDriveActivity target, ApiService apiService) {
    target.apiService = apiService;
  }
}
