/*
 * Writes given SharedPreferences into a UnitMapFragment's preferences field, supplying that
 * dependency from outside.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.content.SharedPreferences;

public final class UnitMapFragmentInjector {
  public static void injectPreferences(UnitMapFragment instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
