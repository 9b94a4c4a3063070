/*
 * Top-level Gson model for a currencies reply. It maps the JSON key 'response' to a
 * CurrenciesResponse and otherwise offers only a getter, a setter and a labelled toString.
 */
package sk.valretix.tssmonitoring.model.Currencies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Currencies {

    /**
     * Stays null when the JSON has no 'response' key.
     */
    @SerializedName("response")
    @Expose
    private CurrenciesResponse response;

    public CurrenciesResponse getResponse() {
        return response;
    }

    public void setResponse(CurrenciesResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("response", response)
                .toString();
    }
}
