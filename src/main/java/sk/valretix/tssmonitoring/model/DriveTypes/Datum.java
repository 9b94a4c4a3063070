/*
 * Holds one entry of a drive-types JSON reply, a record with an id, a title and a color, which
 * Gson fills from the keys named in each @SerializedName; DriveTypesResponse keeps a list of
 * these.
 */
package sk.valretix.tssmonitoring.model.DriveTypes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Datum {

    @Expose
    @SerializedName("color")
    private String color;

    @Expose
    @SerializedName("pk_drive_custom_type_id")
    private String pkDriveCustomTypeId;

    @Expose
    @SerializedName("title")
    private String title;

    public String getColor() {
        return color;
    }

    public String getPkDriveCustomTypeId() {
        return pkDriveCustomTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPkDriveCustomTypeId(String pkDriveCustomTypeId) {
        this.pkDriveCustomTypeId = pkDriveCustomTypeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints the id first, then title and color, in the form
        // ClassName@hash[pkDriveCustomTypeId=...,title=...,color=...]; null fields show as <null>.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("pkDriveCustomTypeId", pkDriveCustomTypeId);
        builder.append("title", title);
        builder.append("color", color);
        return builder.toString();
    }
}
