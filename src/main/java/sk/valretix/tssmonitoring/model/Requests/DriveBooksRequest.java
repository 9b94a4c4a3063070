/*
 * Builds a Gson request body for one drive-book entry: the id is fixed at construction, and note,
 * drive type and custom drive type are set through setters before sending; any that are not set
 * stay null.
 */
package sk.valretix.tssmonitoring.model.Requests;

import com.google.gson.annotations.SerializedName;

public class DriveBooksRequest {

    @SerializedName("id")
    private String id;

    @SerializedName("note")
    private String note;

    @SerializedName("custom_drive_type")
    private String customDriveType;

    @SerializedName("drive_type")
    private String driveType;

    public DriveBooksRequest(String id) {
        this.id = id;
    }

    public void setCustomDriveType(String customDriveType) {
        this.customDriveType = customDriveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
