/*
 * Sets a LoginActivity's SharedPreferences and ApiService fields by direct assignment. Each static
 * method writes exactly one field.
 */
package sk.valretix.tssmonitoring.activities;

import android.content.SharedPreferences;

import sk.valretix.tssmonitoring.di.ApiService;

public final class LoginActivityInjector {
  public static void injectPreferences(LoginActivity target, SharedPreferences preferences) {
    target.preferences = preferences;
  }

  public static void injectApiService(LoginActivity target, ApiService apiService) {
    target.apiService = apiService;
  }
}
