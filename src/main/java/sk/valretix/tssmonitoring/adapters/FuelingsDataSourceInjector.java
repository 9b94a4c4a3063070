/*
 * Assigns the API service to a fueling data source's package-visible field.
 */
package sk.valretix.tssmonitoring.adapters;

import sk.valretix.tssmonitoring.di.ApiService;

public final class FuelingsDataSourceInjector {

    public static void injectApiService(FuelingsDataSource dataSource, ApiService apiService) {
        dataSource.apiService = apiService;
    }
}
