/*
 * Holds a unit's registration, name and car icon as strings, filled by Gson from the matching JSON
 * keys. It implements Serializable so instances can go through Java object serialization.
 */
package sk.valretix.tssmonitoring.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class UnitsInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps older serialized forms readable after compatible changes,
     * such as adding a field. Without it, Java computes the id from the class shape, and many
     * edits would reject old data.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("vehicle_registration")
    @Expose
    private String vehicleRegistration;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Read from the JSON key 'car_icon' and stored unchanged as a string.
     */
    @SerializedName("car_icon")
    @Expose
    private String carIcon;

    public String getCarIcon() {
        return carIcon;
    }

    public String getName() {
        return name;
    }

    public String getVehicleRegistration() {
        return vehicleRegistration;
    }

    public void setCarIcon(String carIcon) {
        this.carIcon = carIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVehicleRegistration(String vehicleRegistration) {
        this.vehicleRegistration = vehicleRegistration;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("vehicleRegistration", vehicleRegistration)
                .append("name", name)
                .append("carIcon", carIcon)
                .toString();
    }
}
