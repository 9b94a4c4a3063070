/*
 * Holds the "badge" number from the open-notifications reply; it is an Integer, so it is null when
 * the key is absent.
 */
package sk.valretix.tssmonitoring.model.Notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OpenNotificationsData  implements Serializable {

    private final static long serialVersionUID = 1L;

    @SerializedName("badge")
    @Expose
    private Integer badge;

    public Integer getBadge() {
        return badge;
    }

}
