package sk.valretix.tssmonitoring.model.DrivesBook;

import e.b.c.x.a;
import e.b.c.x.c_2;

public class Datum {

    @a
    @c_2("day")
    private String day;

    @a
    @c_2("drive_type")
    private String driveType;

    @a
    @c_2("fuel")
    private Double fuel;

    @a
    @c_2("sum")
    private Double sum;

    public String getDay() {
        return day;
    }

    public String getDriveType() {
        return driveType;
    }

    public Double getFuel() {
        return fuel;
    }

    public Double getSum() {
        return sum;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public void setFuel(Double fuel) {
        this.fuel = fuel;
    }

    public void setSum(Double sum) {
        this.sum = sum;
    }

    @Override
    public String toString() {
        l.a.a.a.e.a builder = new l.a.a.a.e.a(this);
        builder.a("day", day);
        builder.a("sum", sum);
        builder.a("fuel", fuel);
        builder.a("driveType", driveType);
        return builder.toString();
    }
}
