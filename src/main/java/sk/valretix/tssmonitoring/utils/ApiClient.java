/*
 * Passes itself to the app component's injectApiClient when built, then exposes the public
 * apiService field, which no other code in this class assigns.
 */
package sk.valretix.tssmonitoring.utils;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.di.ApiService;

public class ApiClient {

    public ApiService apiService;

    public ApiClient(BaseApp app) {
        app.getAppComponent().injectApiClient(this);
    }

    public ApiService getApiService() {
        return apiService;
    }
}
