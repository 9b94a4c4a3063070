package sk.valretix.tssmonitoring.model.DrivesBookRead;

import e.b.c.x.a;
import e.b.c.x.c_2;

public class Datum {
    @a
    @c_2("unit_ecv")
    String unitECV;

    @a
    @c_2("unit_name")
    String unitName;

    @a
    @c_2("note")
    String note;

    @a
    @c_2("error")
    String error;

    @a
    @c_2("drive_type")
    String driveType;

    @a
    @c_2("pk_report_id")
    String reportId;

    @a
    @c_2("fk_drive_custom_type_id")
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
        l.a.a.a.e.a builder = new l.a.a.a.e.a(this);
        builder.a("error", error);
        builder.a("driveType", driveType);
        builder.a("unitECV", unitECV);
        builder.a("unitName", unitName);
        builder.a("note", note);
        builder.a("reportId", reportId);
        builder.a("driveCustomTypeId", driveCustomTypeId);
        return builder.toString();
    }
}
