/*
 * OkHttp interceptor that reads the access token from the injected SharedPreferences on each
 * request and sends it as a Bearer Authorization header; constructing it needs the app component
 * already built.
 */
package sk.valretix.tssmonitoring.di;

import android.content.SharedPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import sk.valretix.tssmonitoring.BaseApp;

// Adds the stored access token to every call
public class AuthInterceptor implements Interceptor {

    SharedPreferences preferences;

    public AuthInterceptor(BaseApp app) {
        app.getAppComponent().injectAuthInterceptor(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With no stored token the request goes out unchanged.
        String token = preferences.getString("access_token", null);
        if (token != null) {
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}
