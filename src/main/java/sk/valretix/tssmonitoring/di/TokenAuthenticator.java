/*
 * OkHttp authenticator run on 401 responses: it retries with a token another call has already
 * stored, or else trades the refresh token for a new pair, saves it and retries. When renewal is
 * impossible it wipes the preferences and session data, opens LoginActivity on a cleared task and
 * returns null so OkHttp stops retrying.
 */
package sk.valretix.tssmonitoring.di;

import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.activities.LoginActivity;
import sk.valretix.tssmonitoring.model.AccessToken;
import sk.valretix.tssproteng.R;

// Renews the access token with the refresh token when a call gets 401; a failed renewal ends the session
public class TokenAuthenticator implements Authenticator {

    private final BaseApp app;
    SharedPreferences preferences;
    ApiService apiService;

    public TokenAuthenticator(BaseApp app) {
        this.app = app;
    }

    @Override
    public synchronized Request authenticate(Route route, Response response) throws IOException {
        // A 401 from the token endpoint itself is not retried, so renewal never recurses into
        // itself.
        if (response.request().url().encodedPath().endsWith("oauth/access_token.json")) {
            return null;
        }
        if (apiService == null) {
            app.getAppComponent().injectTokenAuthenticator(this);
        }
        String token = preferences.getString("access_token", null);
        if (token != null && !("Bearer " + token).equals(response.request().header("Authorization"))) {
            // renewed meanwhile by another call
            return response.request().newBuilder().header("Authorization", "Bearer " + token).build();
        }
        String refreshToken = preferences.getString("refresh_token", null);
        AccessToken accessToken = null;
        // Renews only on the first 401 of a chain; if the retry with a new token was also refused,
        // priorResponse is set and the session ends.
        if (refreshToken != null && response.priorResponse() == null) {
            accessToken = apiService.getAccessToken(app.getString(R.string.client_id), app.getString(R.string.client_secret),
                    null, null, refreshToken, "refresh_token").execute().body();
        }
        // A refused renewal yields a null body from Retrofit and ends up here too.
        if (accessToken == null) {
            preferences.edit().clear().apply();
            app.clearSession();
            app.getCache().clear();
            Intent intent = new Intent(app, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            app.startActivity(intent);
            return null;
        }
        preferences.edit().putString("access_token", accessToken.getAccessToken())
                .putString("refresh_token", accessToken.getRefreshToken()).apply();
        return response.request().newBuilder().header("Authorization", "Bearer " + accessToken.getAccessToken()).build();
    }
}
