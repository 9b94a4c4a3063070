/*
 * Top-level object that Gson fills from an open-notifications reply, with the "response" key
 * mapped to an OpenNotificationsResponse.
 */
package sk.valretix.tssmonitoring.model.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class OpenNotifications {

    @SerializedName("response")
    @Expose
    private OpenNotificationsResponse response;

    public OpenNotificationsResponse getResponse() { return response; }

    public void setResponse(OpenNotificationsResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("response", response).toString();
    }

}
