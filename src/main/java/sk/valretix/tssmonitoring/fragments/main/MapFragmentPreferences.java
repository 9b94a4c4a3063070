/*
 * Gives MainMainFragment code in this package a way to set a MainMapFragment's preferences field
 * from outside.
 */
package sk.valretix.tssmonitoring.fragments.main;

import android.content.SharedPreferences;

public final class MapFragmentPreferences {
    public static void setPreferences(MainMapFragment mainMapFragment, SharedPreferences sharedPreferences) {
        mainMapFragment.preferences = sharedPreferences;
    }
}
