/*
 * Opens the URL from the "url" intent extra in a WebView with JavaScript enabled. The stored
 * access token is sent as a Bearer Authorization header.
 */
package sk.valretix.tssmonitoring.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.di.ApiService;
import sk.valretix.tssproteng.R;

// Shows a module's web page, signed in with the user's token
public class ModuleActivity extends Activity {

    ApiService apiService;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module);
        ((BaseApp) getApplication()).getAppComponent().injectModuleActivity(this);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        // The header map applies to this first request only; pages reached later by navigation are
        // loaded without it.
        webView.loadUrl(getIntent().getStringExtra("url"), Collections.singletonMap("Authorization",
                "Bearer " + preferences.getString("access_token", "")));
    }
}
