/*
 * Finishes a logout for MainActivity. Both callbacks run the same local steps: they clear the
 * stored preferences and the app cache, dismiss the loading dialog, then open LoginActivity and
 * finish the current activity. The callback reads and writes the activity's package-visible fields
 * directly.
 */
package sk.valretix.tssmonitoring.activities;

import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.valretix.tssmonitoring.model.Default;

class MainLogoutCallback implements Callback<Default> {

    final MainActivity activity;

    MainLogoutCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Default> call, Response<Default> response) {
        // Retrofit calls onResponse for any HTTP reply, error codes included, so the user is
        // logged out locally whatever status the server returns.
        activity.refreshing = false;
        activity.preferences.edit().clear().apply();
        activity.app.getCache().clear();
        activity.loadingDialog.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailure(Call<Default> call, Throwable t) {
        activity.refreshing = false;
        activity.preferences.edit().clear().apply();
        activity.app.getCache().clear();
        activity.loadingDialog.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
