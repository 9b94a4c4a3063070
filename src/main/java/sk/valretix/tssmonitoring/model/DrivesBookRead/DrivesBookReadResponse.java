/*
 * Holds the body of a drives-book read reply: a Status and one Datum record, not a list as in the
 * other replies.
 */
package sk.valretix.tssmonitoring.model.DrivesBookRead;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

import sk.valretix.tssmonitoring.model.Status;

public class DrivesBookReadResponse {

    @Expose
    @SerializedName("status")
    private Status status;

    /**
     * Gson expects a JSON object under "data" here; an array at that key makes the parse fail with
     * a JsonSyntaxException.
     */
    @Expose
    @SerializedName("data")
    private Datum data;

    public Datum getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(Datum data) {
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
