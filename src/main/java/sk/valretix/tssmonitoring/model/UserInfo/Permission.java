/*
 * Each value is bound by @SerializedName to a lowercase JSON string, so "history" becomes HISTORY;
 * Gson gives null for a string not listed.
 */
package sk.valretix.tssmonitoring.model.UserInfo;

import com.google.gson.annotations.SerializedName;

public enum Permission {
    @SerializedName("online")
    ONLINE,
    @SerializedName("today")
    TODAY,
    @SerializedName("history")
    HISTORY,
    @SerializedName("fuelling")
    FUELLING,
    @SerializedName("notifications")
    NOTIFICATIONS,
    @SerializedName("edit")
    EDIT
}
