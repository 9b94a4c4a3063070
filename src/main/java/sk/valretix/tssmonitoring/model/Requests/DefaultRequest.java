/*
 * Builds a Gson request body carrying an id and, depending on the constructor, search terms, a
 * date and four Boolean flags; fields a constructor does not set stay null, and nothing sets them
 * later.
 */
package sk.valretix.tssmonitoring.model.Requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DefaultRequest {

    @SerializedName("id")
    private String id;

    @SerializedName("areas_names")
    private Boolean areasNames;

    @SerializedName("driver_identifications")
    private Boolean driverIdentifications;

    @SerializedName("fuel_consumptions")
    private Boolean fuelConsumptions;

    @SerializedName("fuel_imports")
    private Boolean fuelImports;

    @SerializedName("search")
    private List<String> search;

    @SerializedName("date")
    private String date;

    public DefaultRequest(String id, List<String> search) {
        this.id = id;
        this.search = search;
    }

    public DefaultRequest(String id) {
        this.id = id;
    }

    /**
     * Date comes before id here, and only this constructor turns the four flags on, all to true.
     */
    public DefaultRequest(String date, String id) {
        this.date = date;
        this.id = id;
        this.areasNames = true;
        this.driverIdentifications = true;
        this.fuelConsumptions = true;
        this.fuelImports = true;

    }

}
