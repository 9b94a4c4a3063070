/*
 * Middle layer of the open-notifications reply: a status plus one OpenNotificationsData object,
 * not a list. It defines no toString, so it prints with Object's default form.
 */
package sk.valretix.tssmonitoring.model.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sk.valretix.tssmonitoring.model.Status;

public class OpenNotificationsResponse {

    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("data")
    @Expose
    private OpenNotificationsData data = null;

    public OpenNotificationsData getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(OpenNotificationsData data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
