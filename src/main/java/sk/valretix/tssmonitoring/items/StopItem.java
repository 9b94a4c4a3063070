/*
 * Holds one stop or pause of the day's history and renders its start and length, both in seconds,
 * through the formatters it inherits from HistoryEntry. The seven-argument constructor makes a
 * stop; the nine-argument one makes a pause that also carries a color code and a consumption.
 */
package sk.valretix.tssmonitoring.items;

import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Date;

import sk.valretix.tssmonitoring.model.Gps;

public class StopItem extends HistoryEntry {

    private Integer number;
    private String address;
    private Boolean hasGps;
    private Gps gps;
    // start, in seconds
    private Integer timestamp;
    // length, in seconds
    private Integer time;
    private boolean hasFuelImport;
    private String colorCode;
    private Double consumption;
    private boolean pause;

    // a pause
    public StopItem(Integer number, String address, Boolean hasGps, Gps gps, Integer timestamp, Integer time,
                    boolean hasFuelImport, String colorCode, Double consumption) {
        // Delegates the shared fields first. A stop never reaches the three lines below, so it
        // keeps colorCode and consumption null and pause false.
        this(number, address, hasGps, gps, timestamp, time, hasFuelImport);
        this.colorCode = colorCode;
        this.consumption = consumption;
        this.pause = true;
    }

    // a stop
    public StopItem(Integer number, String address, Boolean hasGps, Gps gps, Integer timestamp, Integer time,
                    boolean hasFuelImport) {
        this.number = number;
        this.address = address;
        this.hasGps = hasGps;
        this.gps = gps;
        this.timestamp = timestamp;
        this.time = time;
        this.hasFuelImport = hasFuelImport;
    }

    @Override
    public boolean hasDetail() {
        // Depends only on a Gps object being present, not on the hasGps flag, so the two can
        // disagree.
        return gps != null;
    }

    public Integer getNumber() {
        return number;
    }

    public String getAddress() {
        return address;
    }

    public boolean hasGps() {
        // The flag is a Boolean, so a null value counts as false here.
        return hasGps != null && hasGps;
    }

    public Gps getGps() {
        return gps;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public Integer getTime() {
        return time;
    }

    public boolean hasFuelImport() {
        return hasFuelImport;
    }

    public String getColorCode() {
        return colorCode;
    }

    @Override
    public Double getConsumption() {
        return consumption;
    }

    public boolean isPause() {
        return pause;
    }

    public String getDayText(Resources res) {
        return formatDay(res, timestamp);
    }

    public String formatTime(SimpleDateFormat format) {
        if (timestamp == null) {
            return "";
        }
        // The 1000L makes the product a long; in int arithmetic a timestamp such as 1,600,000,000
        // seconds times 1000 would overflow.
        return format.format(new Date(timestamp * 1000L));
    }

    public String getDurationText(Resources res) {
        return formatDuration(res, time);
    }
}
