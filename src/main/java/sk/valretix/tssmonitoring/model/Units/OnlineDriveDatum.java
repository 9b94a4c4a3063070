/*
 * Holds the GPS coordinates of one point in an online drive, read by Gson from the
 * "gps_point_coordinates" key.
 */
package sk.valretix.tssmonitoring.model.Units;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import sk.valretix.tssmonitoring.model.Gps;

public class OnlineDriveDatum implements Serializable {

    @Expose
    @SerializedName("gps_point_coordinates")
    private Gps gps;

    public Gps getGps() {
        return gps;
    }
}
