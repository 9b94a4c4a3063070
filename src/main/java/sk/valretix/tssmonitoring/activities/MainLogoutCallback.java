package sk.valretix.tssmonitoring.activities;

import android.content.Intent;

import m.d_2;
import m.f_2;

import sk.valretix.tssmonitoring.model.Default;

class MainLogoutCallback implements f_2<Default> {

    final MainActivity activity;

    MainLogoutCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<Default> call, m.t<Default> response) {
        activity.refreshing = false;
        activity.preferences.edit().clear().apply();
        activity.app.getCache().clear();
        activity.loadingDialog.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void b(d_2<Default> call, Throwable t) {
        activity.refreshing = false;
        activity.preferences.edit().clear().apply();
        activity.app.getCache().clear();
        activity.loadingDialog.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
