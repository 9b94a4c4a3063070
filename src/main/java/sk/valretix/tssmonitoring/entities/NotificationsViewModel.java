/*
 * Serializable snapshot of one unit: its id, speed, position, state, registration, center, name,
 * icon, drive type, fuel, master driver and the lines, indicators and online drive records shown
 * with it. Every field is set by a constructor and only read afterwards; getTemplate returns
 * carIcon.
 */
package sk.valretix.tssmonitoring.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sk.valretix.tssmonitoring.model.Units.Indicator;
import sk.valretix.tssmonitoring.model.Units.Line;
import sk.valretix.tssmonitoring.model.Units.OnlineDriveDatum;
import sk.valretix.tssmonitoring.model.Units.Person;

// The unit (vehicle) shown in the unit list, on the maps and on the unit screen
public class NotificationsViewModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances, such as the "unit" Intent extra
     * MainMapFragment sends, readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String unitId;
    private Integer speed;
    // 0 offline, 1 online, 4 no data
    private int state;
    /**
     * lat and lng are null when the unit has no position, and MainMapFragment then leaves it off
     * the map.
     */
    private Double lng;
    private Double lat;
    private String vehicleRegistration;
    private String centerId;
    private String name;
    private String carIcon;
    // 0 business, 1 private, 4 no data
    private int driveType;
    private String fuel;
    private Person masterDriver;
    /**
     * Serialization also writes these lists and masterDriver, so their elements and the driver
     * must be Serializable or writing throws NotSerializableException.
     */
    private List<Line> lines = new ArrayList<>();
    private List<Indicator> indicators = new ArrayList<>();
    private List<OnlineDriveDatum> onlineDrive = new ArrayList<>();

    /**
     * Stores the lists as given, replacing the empty defaults, so a null argument makes the
     * matching getter return null.
     */
    public NotificationsViewModel(String unitId, Integer speed, int state, Double lng, Double lat,
                                  String vehicleRegistration, String centerId, String name, String carIcon,
                                  int driveType, String fuel, Person masterDriver, List<Line> lines,
                                  List<Indicator> indicators, List<OnlineDriveDatum> onlineDrive) {
        this.unitId = unitId;
        this.speed = speed;
        this.state = state;
        this.lng = lng;
        this.lat = lat;
        this.vehicleRegistration = vehicleRegistration;
        this.centerId = centerId;
        this.name = name;
        this.carIcon = carIcon;
        this.driveType = driveType;
        this.fuel = fuel;
        this.masterDriver = masterDriver;
        this.lines = lines;
        this.indicators = indicators;
        this.onlineDrive = onlineDrive;
    }

    /**
     * Id-only instance: the lists stay empty, speed, lat and lng stay null, and state and
     * driveType are 0, which the codes above read as offline and business.
     */
    public NotificationsViewModel(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    public Integer getSpeed() {
        return speed;
    }

    public int getState() {
        return state;
    }

    public Double getLng() {
        return lng;
    }

    public Double getLat() {
        return lat;
    }

    public String getVehicleRegistration() {
        return vehicleRegistration;
    }

    public String getCenterId() {
        return centerId;
    }

    public String getName() {
        return name;
    }

    public String getTemplate() {
        return carIcon;
    }

    public int getDriveType() {
        return driveType;
    }

    public String getFuel() {
        return fuel;
    }

    public Person getMasterDriver() {
        return masterDriver;
    }

    public List<Line> getLines() {
        return lines;
    }

    public List<Indicator> getIndicators() {
        return indicators;
    }

    public List<OnlineDriveDatum> getOnlineDriveData() {
        return onlineDrive;
    }
}
