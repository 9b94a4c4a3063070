/*
 * Sends a password and its retyped copy as a JSON body; no code here compares the two values.
 */
package sk.valretix.tssmonitoring.model.Requests;

import com.google.gson.annotations.SerializedName;

public class PasswordRequest {

    @SerializedName("password")
    private String password;

    @SerializedName("password_retype")
    private String passwordRetype;

    public PasswordRequest(String password, String passwordRetype) {
        this.password = password;
        this.passwordRetype = passwordRetype;
    }
}
