/*
 * Top-level wrapper for a drives reply: Gson maps its one "response" key to a DrivesResponse,
 * which carries the status and the list of drive records.
 */
package sk.valretix.tssmonitoring.model.Drives;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Drives {

    @Expose
    @SerializedName("response")
    private DrivesResponse response;

    public DrivesResponse getResponse() {
        return response;
    }

    public void setResponse(DrivesResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("response", response);
        return builder.toString();
    }
}
