/*
 * Top-level wrapper of a drives-book read reply, whose "response" key Gson maps to a
 * DrivesBookReadResponse with a status and one record.
 */
package sk.valretix.tssmonitoring.model.DrivesBookRead;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DrivesBookRead {
    @Expose
    @SerializedName("response")
    private DrivesBookReadResponse response;

    public DrivesBookReadResponse getResponse() {
        return response;
    }

    public void setResponse(DrivesBookReadResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("response", response);
        return builder.toString();
    }
}
