package sk.valretix.tssmonitoring.model.DriveTypes;

import e.b.c.x.a;
import e.b.c.x.c_2;

public class Datum {

    @a
    @c_2("color")
    private String color;

    @a
    @c_2("pk_drive_custom_type_id")
    private String pkDriveCustomTypeId;

    @a
    @c_2("title")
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
        l.a.a.a.e.a builder = new l.a.a.a.e.a(this);
        builder.a("pkDriveCustomTypeId", pkDriveCustomTypeId);
        builder.a("title", title);
        builder.a("color", color);
        return builder.toString();
    }
}
