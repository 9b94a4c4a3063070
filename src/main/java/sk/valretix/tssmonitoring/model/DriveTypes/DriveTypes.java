/*
 * Wraps the top-level JSON object of a drive-types reply, whose single "response" key Gson maps to
 * a DriveTypesResponse; callers reach the status and the entry list through getResponse().
 */
package sk.valretix.tssmonitoring.model.DriveTypes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DriveTypes {

    @Expose
    @SerializedName("response")
    private DriveTypesResponse response;

    public DriveTypesResponse getResponse() {
        return response;
    }

    public void setResponse(DriveTypesResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("response", response);
        return builder.toString();
    }
}
