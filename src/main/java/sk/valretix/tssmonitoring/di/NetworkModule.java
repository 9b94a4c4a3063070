/*
 * Builds the networking objects the graph supplies. These are the private SharedPreferences file
 * named at construction, a Gson with custom deserializers for three model types, and the
 * ApiService. ApiService is a Retrofit proxy over an OkHttp client that adds an auth interceptor
 * and a token authenticator.
 */
package sk.valretix.tssmonitoring.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.model.DrivesDetail.DriveDetailResponse;
import sk.valretix.tssmonitoring.model.Units.Line;
import sk.valretix.tssmonitoring.model.UserInfo.User;

public class NetworkModule {

    private String baseUrl;
    private String preferencesName;

    public NetworkModule(String baseUrl, String preferencesName) {
        this.baseUrl = baseUrl;
        this.preferencesName = preferencesName;
    }

    SharedPreferences provideSharedPreferences(Application application) {
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        return application.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // custom deserializers for the model classes
        gsonBuilder.registerTypeAdapter(User.class, new User.CustomerListDeserilizer());
        // Each adapter replaces Gson's default reflection-based parsing for exactly that class.
        gsonBuilder.registerTypeAdapter(DriveDetailResponse.class, new DriveDetailResponse.DrivesDetailDeserilizer());
        gsonBuilder.registerTypeAdapter(Line.class, new Line.LineDeserilizer());
        return gsonBuilder.create();
    }

    ApiService provideApiService(Application application, Gson gson) {

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // 60 second timeouts
        okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        // The cast requires the Application to be a BaseApp; any other Application throws
        // ClassCastException here.
        okHttpClientBuilder.addInterceptor(new AuthInterceptor((BaseApp) application));
        // OkHttp calls the authenticator when a response is 401 Unauthorized, so it can supply a
        // retried request.
        okHttpClientBuilder.authenticator(new TokenAuthenticator((BaseApp) application));

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        // Retrofit rejects a base URL whose path does not end in "/" by throwing
        // IllegalArgumentException.
        builder.baseUrl(baseUrl);
        // the HTTP client used for the calls
        builder.client(okHttpClientBuilder.build());

        return builder.build().create(ApiService.class);
    }
}
