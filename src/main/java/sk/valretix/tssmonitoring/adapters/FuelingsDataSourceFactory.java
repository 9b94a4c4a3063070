/*
 * Builds a fresh fueling data source for one unit whenever the paging library asks for one, and
 * publishes that source through a LiveData.
 */
package sk.valretix.tssmonitoring.adapters;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.model.Fuelings.Fueling;

public class FuelingsDataSourceFactory extends DataSource.Factory<Integer, Fueling> {

    public MutableLiveData<FuelingsDataSource> dataSourceLiveData;

    private BaseApp app;
    private String unitId;

    public FuelingsDataSourceFactory(BaseApp app, String unitId) {
        this.app = app;
        this.unitId = unitId;
    }

    @Override
    public DataSource<Integer, Fueling> create() {
        FuelingsDataSource source = new FuelingsDataSource(app, unitId);
        // A new LiveData is made on each create call, so observers of an earlier instance never
        // receive later sources.
        dataSourceLiveData = new MutableLiveData<>();
        dataSourceLiveData.postValue(source);
        return source;
    }
}
