/*
 * Signs in with the password grant. Both fields must be non-empty; then getAccessToken is called
 * with the client id and secret from resources. On success the access and refresh tokens go into
 * shared preferences, MainActivity starts and this screen closes. A rejected response shows a
 * toast, and a transport failure shows an alert.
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
import sk.valretix.tssmonitoring.model.AccessToken;
import sk.valretix.tssproteng.R;

public class LoginActivity extends Activity {

    /**
     * Both fields are injected through the app component in onCreate, before the login button can
     * be clicked.
     */
    SharedPreferences preferences;
    ApiService apiService;

    private EditText username;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((BaseApp) getApplication()).getAppComponent().injectLoginActivity(this);
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        findViewById(R.id.login_button).setOnClickListener(view -> login());
    }

    private void login() {
        // Only the username is trimmed. The password is sent exactly as typed, so surrounding
        // spaces count.
        String name = username.getText().toString().trim();
        String pass = password.getText().toString();
        if (name.isEmpty() || pass.isEmpty()) {
            Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        apiService.getAccessToken(getString(R.string.client_id), getString(R.string.client_secret), name, pass,
                null, "password").enqueue(new Callback<AccessToken>() {
            @Override
            public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The tokens are written with apply before the main screen starts.
                    // SplashActivity treats any stored access_token as being signed in.
                    preferences.edit().putString("access_token", response.body().getAccessToken())
                            .putString("refresh_token", response.body().getRefreshToken()).apply();
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    // Any non-success status or empty body is reported as wrong credentials,
                    // whatever the actual status code.
                    Toast.makeText(LoginActivity.this, R.string.wrong_credentials, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AccessToken> call, Throwable t) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                builder.setTitle(getResources().getString(R.string.authorization_error));
                // The message depends on connectivity at the time of failure. The stack trace is
                // printed only when the network is up.
                if (((BaseApp) getApplication()).isNetworkAvailable()) {
                    builder.setMessage(getResources().getString(R.string.unexpected_error));
                    t.printStackTrace();
                } else {
                    builder.setMessage(getResources().getString(R.string.no_internet));
                }
                builder.setPositiveButton("OK", null);
                builder.setCancelable(true);
                builder.create().show();
            }
        });
    }
}
