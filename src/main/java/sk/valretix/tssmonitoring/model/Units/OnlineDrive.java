/*
 * Wraps the "data" array of a unit's online drive as a list of OnlineDriveDatum entries filled by
 * Gson; the list is null when the key is missing.
 */
package sk.valretix.tssmonitoring.model.Units;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnlineDrive implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("data")
    private List<OnlineDriveDatum> data;

    public List<OnlineDriveDatum> getData() {
        return data;
    }

}
