/*
 * Gson-mapped reply nested three deep. The response key holds a UserResponse, whose status and
 * data keys hold a Status and a UserData, and the UserData's user key holds a User. Reaching the
 * user takes getUserResponse().getUserData().getUser(), and any step returns null when its key was
 * missing.
 */
package sk.valretix.tssmonitoring.model.UserInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import sk.valretix.tssmonitoring.model.Status;

public class UsersMe {

    @SerializedName("response")
    @Expose
    private UserResponse userResponse;

    public UserResponse getUserResponse() {
        return userResponse;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("response", userResponse)
                .toString();
    }

    /**
     * Static, so Gson can build it without an enclosing UsersMe instance; the same holds for
     * UserData.
     */
    public static class UserResponse {

        @SerializedName("status")
        @Expose
        private Status status;

        @SerializedName("data")
        @Expose
        private UserData userData;

        public Status getStatus() {
            return status;
        }

        public UserData getUserData() {
            return userData;
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append("status", status)
                    .append("data", userData)
                    .toString();
        }
    }

    public static class UserData {

        @SerializedName("user")
        @Expose
        private User user;

        public User getUser() {
            return user;
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this)
                    .append("user", user)
                    .toString();
        }
    }
}
