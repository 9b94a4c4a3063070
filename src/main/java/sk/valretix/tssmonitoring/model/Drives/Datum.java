/*
 * Models one drive record of a drives reply as a flat set of nullable boxed values that Gson fills
 * from the JSON keys given in each @SerializedName; DrivesResponse holds a list of them. The
 * driver and gps parts are nested objects from sibling model packages, and permissions arrive as a
 * set of Permission values. Gson writes fields directly, so fields without setters here are still
 * filled when parsing. No toString is defined, so printing falls back to Object's class name and
 * hash.
 */
package sk.valretix.tssmonitoring.model.Drives;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Set;

import sk.valretix.tssmonitoring.model.Gps;
import sk.valretix.tssmonitoring.model.Units.Person;
import sk.valretix.tssmonitoring.model.UserInfo.Permission;

public class Datum {

    /**
     * Every field is a wrapper type, so a key absent from the JSON leaves null rather than 0 or
     * false; unboxing such a value into a primitive throws NullPointerException.
     */
    @Expose
    @SerializedName("consumption")
    private Double consumption;
    @Expose
    @SerializedName("counter")
    private Integer counter;
    @Expose
    @SerializedName("drive_length")
    private Double driveLength;
    @Expose
    @SerializedName("drive_time")
    private Integer driveTime;
    @Expose
    @SerializedName("drive_type")
    private String driveType;
    /**
     * Parsed from a nested JSON object into the Person type of the Units model package.
     */
    @Expose
    @SerializedName("driver")
    private Person driver;
    @Expose
    @SerializedName("end_geo_localization")
    private String endGeoLocalization;
    /**
     * Start, end and plain timestamps are Integer, so a JSON number above 2147483647 makes Gson
     * fail the parse rather than wrap around.
     */
    @Expose
    @SerializedName("end_timestamp")
    private Integer endTimestamp;
    @Expose
    @SerializedName("fuel_import")
    private String fuelImport;
    @Expose
    @SerializedName("geo_localization")
    private String geoLocalization;
    @Expose
    @SerializedName("gps")
    private Gps gps;
    @Expose
    @SerializedName("has_gps")
    private Boolean hasGps;
    /**
     * Gson builds this from a JSON array; as a Set, entries that Permission's equals and hashCode
     * treat as the same collapse into one.
     */
    @Expose
    @SerializedName("permissions")
    private Set<Permission> permissions;
    @Expose
    @SerializedName("pk_report_id")
    private String pkReportId;
    /**
     * Read from the JSON key "average_speed", so the Java name speed and the getter getSpeed
     * differ from the wire name; renaming the field is harmless while the annotation stays.
     */
    @Expose
    @SerializedName("average_speed")
    private Integer speed;
    @Expose
    @SerializedName("start_geo_localization")
    private String startGeoLocalization;
    @Expose
    @SerializedName("start_timestamp")
    private Integer startTimestamp;
    @Expose
    @SerializedName("time")
    private Integer time;
    @Expose
    @SerializedName("time_color")
    private String timeColor;
    @Expose
    @SerializedName("timestamp")
    private Integer timestamp;
    @Expose
    @SerializedName("type")
    private String type;

    public Double getConsumption() {
        return consumption;
    }

    public Integer getCounter() {
        return counter;
    }

    public Double getDriveLength() {
        return driveLength;
    }

    public Integer getDriveTime() {
        return driveTime;
    }

    public String getDriveType() {
        return driveType;
    }

    public Person getDriver() {
        return driver;
    }

    public String getEndGeoLocalization() {
        return endGeoLocalization;
    }

    public Integer getEndTimestamp() {
        return endTimestamp;
    }

    public String getFuelImport() {
        return fuelImport;
    }

    public String getGeoLocalization() {
        return geoLocalization;
    }

    public Gps getGps() {
        return gps;
    }

    public Set<Permission> getPermissions() {
        return permissions;
    }

    public String getPkReportId() {
        return pkReportId;
    }

    public Integer getSpeed() {
        return speed;
    }

    public String getStartGeoLocalization() {
        return startGeoLocalization;
    }

    public Integer getStartTimestamp() {
        return startTimestamp;
    }

    public Integer getTime() {
        return time;
    }

    public String getTimeColor() {
        return timeColor;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the boxed value as is, so it is null when "has_gps" is missing; using it directly as
     * an if condition then throws NullPointerException.
     */
    public Boolean hasGps() {
        return hasGps;
    }

    public void setConsumption(Double consumption) {
        this.consumption = consumption;
    }

    public void setDriveLength(Double driveLength) {
        this.driveLength = driveLength;
    }

    public void setDriveTime(Integer driveTime) {
        this.driveTime = driveTime;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public void setDriver(Person driver) {
        this.driver = driver;
    }

    public void setEndTimestamp(Integer endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setFuelImport(String fuelImport) {
        this.fuelImport = fuelImport;
    }

    public void setGeoLocalization(String geoLocalization) {
        this.geoLocalization = geoLocalization;
    }

    public void setGps(Gps gps) {
        this.gps = gps;
    }

    public void setPkReportId(String pkReportId) {
        this.pkReportId = pkReportId;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public void setStartTimestamp(Integer startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setTimeColor(String timeColor) {
        this.timeColor = timeColor;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }
}
