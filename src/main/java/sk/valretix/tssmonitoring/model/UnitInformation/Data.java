/*
 * Holds one unit record read from JSON by Gson: its id, a person's personal data, description,
 * customer and unit texts, and the product, currency and quantity ids found under "units_info".
 * The @Expose marks only take effect when the Gson instance is built to require them; every field
 * carries one, so all are read either way. Getters and setters just read and write the fields.
 */
package sk.valretix.tssmonitoring.model.UnitInformation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("pk_unit_id")
    private String pkUnitId;

    @Expose
    @SerializedName("personal_data")
    private PersonalData personalData;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("customer")
    private String customer;

    @Expose
    @SerializedName("unit")
    private String unit;

    /**
     * The JSON key "units_info" maps to SearchInfo, so callers reach those ids through
     * getSearchInfo.
     */
    @Expose
    @SerializedName("units_info")
    private SearchInfo searchInfo;

    public String getCustomer() {
        return customer;
    }

    public String getDescription() {
        return description;
    }

    public PersonalData getPersonalData() {
        return personalData;
    }

    public String getPkUnitId() {
        return pkUnitId;
    }

    public SearchInfo getSearchInfo() {
        return searchInfo;
    }

    public String getUnit() {
        return unit;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPersonalData(PersonalData personalData) {
        this.personalData = personalData;
    }

    public void setPkUnitId(String pkUnitId) {
        this.pkUnitId = pkUnitId;
    }

    public void setSearchInfo(SearchInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, and a null field prints as "null".
        return "Data{" +
                "pkUnitId='" + pkUnitId + '\'' +
                ", personalData=" + personalData +
                ", description='" + description + '\'' +
                ", customer='" + customer + '\'' +
                ", unit='" + unit + '\'' +
                ", searchInfo=" + searchInfo +
                '}';
    }
}
