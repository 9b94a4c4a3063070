/*
 * Top-level wrapper that Gson fills from a JSON object whose only mapped key is "response"; all
 * unit detail lives in the UnitInformationResponse it holds, and toString prints that object
 * through ToStringBuilder.
 */
package sk.valretix.tssmonitoring.model.UnitInformation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class UnitInformation {

    @Expose
    @SerializedName("response")
    private UnitInformationResponse response;

    public UnitInformationResponse getResponse() {
        return response;
    }

    public void setResponse(UnitInformationResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("response", response);

        return builder.toString();
    }
}
