package sk.valretix.tssmonitoring.adapters;

import androidx.paging.PageKeyedDataSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.di.ApiService;
import sk.valretix.tssmonitoring.model.Fuelings.Fueling;
import sk.valretix.tssmonitoring.model.Fuelings.Fuelings;

public class FuelingsDataSource extends PageKeyedDataSource<Integer, Fueling> {

    private String unitId;

    ApiService api;

    public FuelingsDataSource(BaseApp app, String unitId) {
        app.getAppComponent().injectListAdapter(this);
        this.unitId = unitId;
    }

    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Fueling> callback) {

    }

    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, Fueling> callback) {
        api
                .getRecentFuelings(unitId, params.key, 10)
                .enqueue(new Callback<Fuelings>() {
                    @Override
                    public void onResponse(Call<Fuelings> call, Response<Fuelings> response) {
                        if (response.isSuccessful()) {
                            callback.onResult(response.body().getResponse().getData(), params.key + 1);
                        }
                    }

                    @Override
                    public void onFailure(Call<Fuelings> call, Throwable t) {
                    }
                });

    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, Fueling> callback) {
        // pages are numbered from 1, so the page after the first one is 2
        api
                .getRecentFuelings(unitId, 1, 10)
                .enqueue(new Callback<Fuelings>() {
                    @Override
                    public void onResponse(Call<Fuelings> call, Response<Fuelings> response) {
                        if (response.isSuccessful()) {
                            callback.onResult(response.body().getResponse().getData(), null, 2);
                        }
                    }

                    @Override
                    public void onFailure(Call<Fuelings> call, Throwable t) {

                    }
                });

    }

}
