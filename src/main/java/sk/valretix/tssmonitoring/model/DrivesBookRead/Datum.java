/*
 * Describes the single record returned when a drives-book entry is read: unit ECV and name, a
 * note, an error text, a drive type and two ids. It has getters but no setters, so its values come
 * only from Gson parsing or from code in the same package.
 */
package sk.valretix.tssmonitoring.model.DrivesBookRead;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Datum {
    /**
     * Fields are package-private rather than private; Gson still fills them by reflection from the
     * keys given.
     */
    @Expose
    @SerializedName("unit_ecv")
    String unitECV;

    @Expose
    @SerializedName("unit_name")
    String unitName;

    @Expose
    @SerializedName("note")
    String note;

    @Expose
    @SerializedName("error")
    String error;

    @Expose
    @SerializedName("drive_type")
    String driveType;

    @Expose
    @SerializedName("pk_report_id")
    String reportId;

    /**
     * Read from "fk_drive_custom_type_id", which differs from the "pk_drive_custom_type_id" key
     * used by the drive-types Datum.
     */
    @Expose
    @SerializedName("fk_drive_custom_type_id")
    String driveCustomTypeId;

    public String getDriveCustomTypeId() {
        return driveCustomTypeId;
    }

    public String getDriveType() {
        return driveType;
    }

    public String getError() {
        return error;
    }

    public String getNote() {
        return note;
    }

    public String getReportId() {
        return reportId;
    }

    public String getUnitECV() {
        return unitECV;
    }

    public String getUnitName() {
        return unitName;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("error", error);
        builder.append("driveType", driveType);
        builder.append("unitECV", unitECV);
        builder.append("unitName", unitName);
        builder.append("note", note);
        builder.append("reportId", reportId);
        builder.append("driveCustomTypeId", driveCustomTypeId);
        return builder.toString();
    }
}
