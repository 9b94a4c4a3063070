/*
 * Handles the outcome of a Retrofit request made for MainActivity. A 2xx response goes on to
 * loading quantities. Every failure, including a non-2xx response turned into an exception,
 * dismisses the activity's loading dialog and shows an alert. Because the callback reads the
 * activity's loadingDialog, app and resources directly, these must be set before a failure can
 * arrive.
 */
package sk.valretix.tssmonitoring.activities;

import android.app.AlertDialog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.valretix.tssmonitoring.model.Default;
import sk.valretix.tssproteng.R;

class MainActivityCallback implements Callback<Default> {
    final MainActivity mainActivity;

    MainActivityCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // response received
    @Override
    public void onResponse(Call<Default> call, Response<Default> response) {
        // Any non-2xx status is routed into onFailure so both error paths show the same dialog.
        // For example, a 401 becomes an IOException with the message "HTTP 401".
        if (response.isSuccessful()) {
            mainActivity.loadQuantities();
        } else {
            onFailure(call, new IOException("HTTP " + response.code()));
        }
    }

    // request failed
    @Override
    public void onFailure(Call<Default> call, Throwable t) {
        t.printStackTrace();
        // Retrofit on Android runs these callbacks on the main thread, which the dialog calls here
        // rely on.
        mainActivity.loadingDialog.dismiss();
        AlertDialog.Builder adb = new AlertDialog.Builder(mainActivity);
        adb.setTitle(mainActivity.getResources().getString(R.string.authorization_error));
        // The title is always the authorization error. Only the message changes, separating a
        // device with no network from a request that failed despite having one.
        if (mainActivity.app.isNetworkAvailable()) {
            adb.setMessage(mainActivity.getResources().getString(R.string.unexpected_error));
            t.printStackTrace();
        } else {
            adb.setMessage(mainActivity.getResources().getString(R.string.no_internet));
        }
        adb.setPositiveButton("OK", null);
        adb.setCancelable(true);
        adb.create().show();
    }
}
