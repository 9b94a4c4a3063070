/*
 * Represents one row of a drives-book reply: a day label, a drive type and two Double amounts, sum
 * and fuel, bound by Gson to the JSON keys of the same names.
 */
package sk.valretix.tssmonitoring.model.DrivesBook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Datum {

    @Expose
    @SerializedName("day")
    private String day;

    @Expose
    @SerializedName("drive_type")
    private String driveType;

    /**
     * Double wrappers stay null when the key is absent, so totals over many rows must skip or
     * default them before adding.
     */
    @Expose
    @SerializedName("fuel")
    private Double fuel;

    @Expose
    @SerializedName("sum")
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
        // Lists day, sum, fuel and driveType in that order, which differs from the field order.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("day", day);
        builder.append("sum", sum);
        builder.append("fuel", fuel);
        builder.append("driveType", driveType);
        return builder.toString();
    }
}
