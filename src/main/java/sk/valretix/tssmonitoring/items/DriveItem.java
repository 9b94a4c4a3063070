/*
 * Models one drive in the history, or a summary of several drives when built with the no-arg
 * constructor and filled through addDistance and addDuration. Start and end times are kept as Unix
 * seconds and formatted only when requested. The nullable Boolean flags read as false when null.
 * The day and duration texts come from HistoryEntry's formatDay and formatDuration.
 */
package sk.valretix.tssmonitoring.items;

import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sk.valretix.tssmonitoring.model.Gps;
import sk.valretix.tssmonitoring.model.Units.Person;

public class DriveItem extends HistoryEntry {

    /**
     * Boxed fields allow null; hasGps and canEdit turn null into false.
     */
    private Boolean hasGps;
    private String id;
    private Double distance;
    private Double consumption;
    private Integer startTime;
    private Integer endTime;
    private Integer driveTime;
    private Person driver;
    // 0 business, 1 private, 4 no type
    private Integer driveType;
    private Integer speed;
    private String startAddress;
    private String endAddress;
    private Boolean canEdit;
    private List<Gps> gpsPoints;
    private String note;

    // Summary of several drives: distance and drive time are added up
    public DriveItem() {
        // Totals start at zero so the add methods have a base. Consumption, times, driver and type
        // stay null in a summary.
        this.hasGps = false;
        this.distance = 0.0;
        this.driveTime = 0;
        this.canEdit = false;
    }

    public DriveItem(Boolean hasGps, String id, Double distance, Double consumption, Integer startTime,
                     Integer endTime, Integer driveTime, Person driver, Integer driveType, Integer speed,
                     String startAddress, String endAddress, Boolean canEdit) {
        this.hasGps = hasGps;
        this.id = id;
        this.distance = distance;
        this.consumption = consumption;
        this.startTime = startTime;
        this.endTime = endTime;
        this.driveTime = driveTime;
        this.driver = driver;
        this.driveType = driveType;
        this.speed = speed;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        this.canEdit = canEdit;
    }

    /**
     * A drive offers a detail view only when it has GPS data.
     */
    @Override
    public boolean hasDetail() {
        return hasGps();
    }

    public String getId() {
        return id;
    }

    public boolean hasGps() {
        return hasGps != null && hasGps;
    }

    public Double getDistance() {
        return distance;
    }

    public void addDistance(Double distance) {
        if (distance != null) {
            // A null argument is skipped, and a null total counts as 0. For example, a total of
            // 12.5 plus 3.2 gives 15.7.
            this.distance = (this.distance == null ? 0 : this.distance) + distance;
        }
    }

    @Override
    public Double getConsumption() {
        return consumption;
    }

    public String getStartTime() {
        return formatTime(startTime);
    }

    public String getEndTime() {
        return formatTime(endTime);
    }

    public Integer getDriveTime() {
        return driveTime;
    }

    public void addDuration(Integer driveTime) {
        if (driveTime != null) {
            // Same rule for durations: 600 plus 300 gives 900. A sum past Integer.MAX_VALUE wraps
            // to a negative value.
            this.driveTime = (this.driveTime == null ? 0 : this.driveTime) + driveTime;
        }
    }

    public Person getDriver() {
        return driver;
    }

    public Integer getDriveType() {
        return driveType;
    }

    public Integer getSpeed() {
        return speed;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public boolean canEdit() {
        return canEdit != null && canEdit;
    }

    public List<Gps> getGpsPoints() {
        return gpsPoints;
    }

    public void setGpsPoints(List<Gps> gpsPoints) {
        this.gpsPoints = gpsPoints;
    }

    public String getNote() {
        return note;
    }

    public String getNoteText() {
        // A null note comes back as an empty string, never null.
        return note == null ? "" : note;
    }

    public String getDateText(Resources res) {
        return formatDay(res, startTime);
    }

    public String getDistanceText() {
        // One decimal in the device locale, with a null distance printed as 0.0. For example,
        // 12.34 gives "12.3 km", or "12,3 km" in locales that use a decimal comma.
        return String.format(Locale.getDefault(), "%.1f km", distance == null ? 0.0 : distance);
    }

    public String getDriveTimeText(Resources res) {
        return formatDuration(res, driveTime);
    }

    private static String formatTime(Integer timestamp) {
        if (timestamp == null) {
            return "";
        }
        // Seconds are widened to long before multiplying by 1000, because any value above
        // 2,147,483 seconds would overflow int. The format uses the default locale and time zone,
        // and a null timestamp gives an empty string.
        return new SimpleDateFormat("HH:mm").format(new Date(timestamp * 1000L));
    }
}
