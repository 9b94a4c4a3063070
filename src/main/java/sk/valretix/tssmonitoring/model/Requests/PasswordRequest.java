package sk.valretix.tssmonitoring.model.Requests;

import com.google.gson.annotations.SerializedName;

public class PasswordRequest {

    @SerializedName("password")
    private String password;

    @SerializedName("password_retype")
    private String oldPassword;

    public PasswordRequest(String password, String oldPassword) {
        this.password = password;
        this.oldPassword = oldPassword;
    }
}
