package sk.valretix.tssmonitoring.activities;

import android.app.AlertDialog;

import m.d_2;
import m.f_2;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.model.Default;
import sk.valretix.tssproteng.R;

class MainActivityCallback implements f_2<Default> {
    final MainActivity mainActivity;

    MainActivityCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // response received
    @Override
    public void a(d_2<Default> call, m.t<Default> response) {
        if (response.e()) {
            mainActivity.loadQuantities();
        }
    }

    // request failed
    @Override
    public void b(d_2<Default> call, Throwable t) {
        t.printStackTrace();
        mainActivity.loadingDialog.dismiss();
        AlertDialog.Builder adb = new AlertDialog.Builder(mainActivity);
        adb.setTitle(mainActivity.getResources().getString(R.string.authorization_error));
        if (((BaseApp) mainActivity.getApplication()).isNetworkAvailable()) {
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
