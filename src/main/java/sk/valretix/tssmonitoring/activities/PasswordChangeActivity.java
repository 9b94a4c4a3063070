/*
 * Sets a new password. Both fields must be non-empty and equal; then changePassword is sent with
 * the typed value and its retype. With API status code 0 a toast confirms the change and the
 * screen closes. When launched with a "username" extra, it first opens MainActivity. Every other
 * outcome keeps the screen open and shows an alert.
 */
package sk.valretix.tssmonitoring.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.di.ApiService;
import sk.valretix.tssmonitoring.model.Default;
import sk.valretix.tssmonitoring.model.Requests.PasswordRequest;
import sk.valretix.tssproteng.R;

public class PasswordChangeActivity extends Activity {

    /**
     * Injected through the app component in onCreate, before the save button can trigger
     * changePassword.
     */
    ApiService apiService;
    SharedPreferences preferences;

    private EditText password;
    private EditText passwordRetype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_change);
        ((BaseApp) getApplication()).getAppComponent().injectPasswordChangeActivity(this);
        password = findViewById(R.id.password);
        passwordRetype = findViewById(R.id.password_retype);
        findViewById(R.id.save).setOnClickListener(view -> changePassword());
    }

    private void changePassword() {
        String newPassword = password.getText().toString();
        // The empty check runs first, so two blank fields get the fill-all-fields message instead
        // of passing the equality test.
        if (newPassword.isEmpty() || passwordRetype.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        // An exact, case-sensitive comparison with no trimming, so one trailing space makes the
        // two values differ.
        if (!newPassword.equals(passwordRetype.getText().toString())) {
            Toast.makeText(this, R.string.passwords_differ, Toast.LENGTH_SHORT).show();
            return;
        }
        apiService.changePassword(new PasswordRequest(newPassword, passwordRetype.getText().toString()))
                .enqueue(new Callback<Default>() {
            @Override
            public void onResponse(Call<Default> call, Response<Default> response) {
                // Success needs both an HTTP success and an API status code of 0; anything else
                // counts as an unexpected error.
                if (response.isSuccessful() && response.body().getResponse().getStatus().getCode() == 0) {
                    Toast.makeText(PasswordChangeActivity.this, R.string.password_changed, Toast.LENGTH_SHORT).show();
                    // With the extra set the flow continues to the main screen. Without it the
                    // activity just closes back to whatever opened it.
                    if (getIntent().getStringExtra("username") != null) {
                        startActivity(new Intent(PasswordChangeActivity.this, MainActivity.class));
                    }
                    finish();
                } else {
                    showError(getResources().getString(R.string.unexpected_error));
                }
            }

            @Override
            public void onFailure(Call<Default> call, Throwable t) {
                // Connectivity is checked at the time of failure to choose between a no-internet
                // message and a generic one.
                showError(getResources().getString(((BaseApp) getApplication()).isNetworkAvailable()
                        ? R.string.unexpected_error : R.string.no_internet));
            }
        });
    }

    /**
     * The alert always carries the authorization-error title, whatever the message.
     */
    private void showError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.authorization_error));
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        builder.setCancelable(true);
        builder.create().show();
    }
}
