/*
 * Loads the fuelings of one unit page by page from the API for the paging library, ten items per
 * page. loadInitial fetches page 1 and gives 2 as the next key. Each loadAfter fetches the page
 * named by its key and gives key plus one as the next, so paging runs forward only. Requests run
 * asynchronously through Retrofit, and a failure or non-success status ends in a short toast
 * instead of a result.
 */
package sk.valretix.tssmonitoring.adapters;

import android.widget.Toast;

import androidx.paging.PageKeyedDataSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.di.ApiService;
import sk.valretix.tssmonitoring.model.Fuelings.Fueling;
import sk.valretix.tssmonitoring.model.Fuelings.Fuelings;
import sk.valretix.tssproteng.R;

public class FuelingsDataSource extends PageKeyedDataSource<Integer, Fueling> {

    private BaseApp app;
    private String unitId;

    /**
     * Assigned by the injection call in the constructor; every load method dereferences it, so it
     * must be set before the paging library starts loading.
     */
    ApiService apiService;

    public FuelingsDataSource(BaseApp app, String unitId) {
        // Injection runs first so the API service is in place by the time any load method runs.
        app.getAppComponent().injectFuelingsDataSource(this);
        this.app = app;
        this.unitId = unitId;
    }

    /**
     * loadInitial hands null as the previous key, so the paging library has no earlier page to
     * request here.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Fueling> callback) {

    }

    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, Fueling> callback) {
        apiService
                .getRecentFuelings(unitId, params.key, 10)
                .enqueue(new Callback<Fuelings>() {
                    @Override
                    public void onResponse(Call<Fuelings> call, Response<Fuelings> response) {
                        if (response.isSuccessful()) {
                            // Example: a call with key 3 delivers page 3 and passes 4 on as the
                            // key for the following loadAfter.
                            callback.onResult(response.body().getResponse().getData(), params.key + 1);
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<Fuelings> call, Throwable t) {
                        showError();
                    }
                });

    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, Fueling> callback) {
        // pages are numbered from 1, so the page after the first one is 2
        apiService
                .getRecentFuelings(unitId, 1, 10)
                .enqueue(new Callback<Fuelings>() {
                    @Override
                    public void onResponse(Call<Fuelings> call, Response<Fuelings> response) {
                        if (response.isSuccessful()) {
                            callback.onResult(response.body().getResponse().getData(), null, 2);
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<Fuelings> call, Throwable t) {
                        showError();
                    }
                });

    }

    // a failed page is not passed to the callback (an empty page would read as the end of the list), only reported
    private void showError() {
        // The message follows the app's connection check: the unexpected-error text when a network
        // is available, the no-internet text when none is.
        Toast.makeText(app, app.getString(app.isNetworkAvailable() ? R.string.unexpected_error : R.string.no_internet),
                Toast.LENGTH_SHORT).show();
    }

}
