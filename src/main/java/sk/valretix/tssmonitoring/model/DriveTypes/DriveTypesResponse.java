/*
 * Carries the body of a drive-types reply, a Status and the list of Datum entries, each bound by
 * Gson to the JSON keys "status" and "data".
 */
package sk.valretix.tssmonitoring.model.DriveTypes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.util.List;

import sk.valretix.tssmonitoring.model.Status;

public class DriveTypesResponse {

    @Expose
    @SerializedName("status")
    private Status status;
    /**
     * Stays null, not empty, when the reply has no "data" key, so callers must check it before
     * iterating.
     */
    @Expose
    @SerializedName("data")
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("status", status);
        builder.append("data", data);
        return builder.toString();
    }
}
