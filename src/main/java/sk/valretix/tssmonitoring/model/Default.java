/*
 * Top-level Gson model for a reply whose only mapped key is 'response', which holds a
 * DefaultResponse. Beyond that it has just a getter, a setter and toString.
 */
package sk.valretix.tssmonitoring.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Default {

    /**
     * Null when the reply has no 'response' key.
     */
    @SerializedName("response")
    @Expose
    private DefaultResponse response;

    public DefaultResponse getResponse() {
        return response;
    }

    public void setResponse(DefaultResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("response", response)
                .toString();
    }
}
