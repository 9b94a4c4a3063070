/*
 * Top-level object that Gson fills from a quantities reply, with the "response" key mapped to a
 * QuantitiesResponse that holds the status and the quantity list.
 */
package sk.valretix.tssmonitoring.model.Quantities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Quantities {

    @SerializedName("response")
    @Expose
    private QuantitiesResponse response;

    public QuantitiesResponse getResponse() {
        return response;
    }

    public void setResponse(QuantitiesResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("response", response).toString();
    }

}
