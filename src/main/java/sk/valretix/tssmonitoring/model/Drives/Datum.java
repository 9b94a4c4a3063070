package sk.valretix.tssmonitoring.model.Drives;

import e.b.c.x.a;
import e.b.c.x.c_2;

import java.util.Set;

import sk.valretix.tssmonitoring.model.Gps;
import sk.valretix.tssmonitoring.model.Units.Person;
import sk.valretix.tssmonitoring.model.UserInfo.Permission;

public class Datum {

    @a
    @c_2("consumption")
    private Double consumption;
    @a
    @c_2("counter")
    private Integer counter;
    @a
    @c_2("drive_length")
    private Double driveLength;
    @a
    @c_2("drive_time")
    private Integer driveTime;
    @a
    @c_2("drive_type")
    private String driveType;
    @a
    @c_2("driver")
    private Person driver;
    @a
    @c_2("end_geo_localization")
    private String endGeoLocalization;
    @a
    @c_2("end_timestamp")
    private Integer endTimestamp;
    @a
    @c_2("fuel_import")
    private String fuelImport;
    @a
    @c_2("geo_localization")
    private String geoLocalization;
    @a
    @c_2("gps")
    private Gps gps;
    @a
    @c_2("has_gps")
    private Boolean hasGps;
    @a
    @c_2("permissions")
    private Set<Permission> permissions;
    @a
    @c_2("pk_report_id")
    private String pkReportId;
    @a
    @c_2("average_speed")
    private Integer speed;
    @a
    @c_2("start_geo_localization")
    private String startGeoLocalization;
    @a
    @c_2("start_timestamp")
    private Integer startTimestamp;
    @a
    @c_2("time")
    private Integer time;
    @a
    @c_2("time_color")
    private String timeColor;
    @a
    @c_2("timestamp")
    private Integer timestamp;
    @a
    @c_2("type")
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
