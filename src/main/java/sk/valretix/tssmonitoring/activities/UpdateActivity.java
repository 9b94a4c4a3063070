package sk.valretix.tssmonitoring.activities;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import e.b.a.d.a.a.b;
import e.b.a.d.a.a.c_2;

import sk.valretix.tssproteng.R;

public class UpdateActivity extends Activity {

    @BindView(R.id.not_update_button)
    TextView notUpdateButton;

    boolean mustUpdate;

    @OnClick
    public void onNotUpdateButtonClicked() {
        super.onBackPressed();
    }

    @OnClick
    public void onUpdateButtonClicked() {
        b appUpdater = c_2.a(getApplicationContext());
        appUpdater.a().b(appUpdateInfo -> {
            if ((appUpdateInfo.r() == 2 || appUpdateInfo.r() == 3) && appUpdateInfo.n(1)) {
                try {
                    appUpdater.b(appUpdateInfo, 1, UpdateActivity.this, 0);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!mustUpdate) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.a(this);
        mustUpdate = getIntent().getBooleanExtra("must", false);
        if (mustUpdate) {
            notUpdateButton.setVisibility(View.GONE);
        }
    }
}
