/*
 * Top-level wrapper that Gson fills from a JSON object's "response" key; the status and units list
 * sit in the UnitsResponse it holds, and toString prints that object through ToStringBuilder.
 */
package sk.valretix.tssmonitoring.model.Units;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class OnlineIndex {

    @Expose
    @SerializedName("response")
    private UnitsResponse response;

    public UnitsResponse getResponse() {
        return response;
    }

    public void setResponse(UnitsResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("response", response);

        return builder.toString();
    }
}
