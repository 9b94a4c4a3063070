package sk.valretix.tssmonitoring.adapters;

import sk.valretix.tssmonitoring.di.ApiService;

public final class FuelingsDataSourceInjector {

    public static void injectApi(FuelingsDataSource object, ApiService api) {
        object.api = api;
    }
}
