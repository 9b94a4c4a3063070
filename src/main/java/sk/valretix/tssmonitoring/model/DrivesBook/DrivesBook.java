/*
 * Top-level wrapper of a drives-book reply; Gson maps the single "response" key to a
 * DriveBookResponse holding the status and the row list, and toString nests that response's own
 * output.
 */
package sk.valretix.tssmonitoring.model.DrivesBook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DrivesBook {

    @Expose
    @SerializedName("response")
    private DriveBookResponse response;

    public DriveBookResponse getResponse() {
        return response;
    }

    public void setResponse(DriveBookResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("response", response);
        return builder.toString();
    }
}
