/*
 * Gson-mapped reply envelope pairing a Status with a Data payload, read from the keys status and
 * data. Either getter returns null when its key was missing from the JSON.
 */
package sk.valretix.tssmonitoring.model.UnitInformation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import sk.valretix.tssmonitoring.model.Status;

public class UnitInformationResponse {

    @SerializedName("status")
    @Expose
    private Status status;

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("status", status)
                .append("data", data)
                .toString();
    }
}
