/*
 * Gson model for a reply body in which 'status' becomes a Status and 'data' becomes a single
 * DefaultData object rather than a list.
 */
package sk.valretix.tssmonitoring.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class DefaultResponse {

    @SerializedName("status")
    @Expose
    private Status status;

    /**
     * The field name differs from the JSON key 'data', so only this annotation links them.
     */
    @SerializedName("data")
    @Expose
    private DefaultData defaultData;

    public DefaultData getDefaultData() {
        return defaultData;
    }

    public Status getStatus() {
        return status;
    }

    public void setDefaultData(DefaultData defaultData) {
        this.defaultData = defaultData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * The text shows status only; defaultData is not included.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("status", status)
                .toString();
    }
}
