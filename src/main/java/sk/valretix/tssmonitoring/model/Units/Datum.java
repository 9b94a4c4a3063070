/*
 * Maps one entry of the units list from JSON via Gson: unit and center ids, GPS speed, four raw
 * values keyed IGN, BPSET, CANFUELLL and CANFUELLP, plus nested unit info, coordinates, master
 * driver, indicators, lines and an online drive. There are getters only, so a Datum is filled
 * solely by deserialization. Any field missing from the JSON stays null, including the boxed
 * gpsSpeed, so callers must null-check before unboxing.
 */
package sk.valretix.tssmonitoring.model.Units;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import sk.valretix.tssmonitoring.model.Gps;
import sk.valretix.tssmonitoring.model.UnitsInfo;

public class Datum {

    @Expose
    @SerializedName("fk_unit_id")
    private String fkUnitId;

    @Expose
    @SerializedName("fk_center_id")
    private String fkCenterId;

    @Expose
    @SerializedName("gps_speed")
    private Integer gpsSpeed;

    /**
     * The four upper-case keys are read as strings exactly as sent; nothing here parses them, so
     * callers convert them.
     */
    @Expose
    @SerializedName("IGN")
    private String iGN;

    @Expose
    @SerializedName("BPSET")
    private String bPSET;

    @Expose
    @SerializedName("CANFUELLL")
    private String cANFUELLL;

    @Expose
    @SerializedName("CANFUELLP")
    private String cANFUELLP;

    @Expose
    @SerializedName("units_info")
    private UnitsInfo unitsInfo;

    @Expose
    @SerializedName("gps_point_coordinates")
    private Gps gps;

    @Expose
    @SerializedName("master_driver")
    private Person masterDriver;

    @Expose
    @SerializedName("indicators")
    private List<Indicator> indicators = null;

    /**
     * Each line gets its "value" only when the Gson instance has Line.LineDeserilizer registered;
     * without it, that key matches no field in Line and is dropped.
     */
    @Expose
    @SerializedName("lines")
    private List<Line> lines = null;

    @Expose
    @SerializedName("drive")
    private OnlineDrive drive;

    public OnlineDrive getDrive() {
        return drive;
    }

    public String getFkCenterId() {
        return fkCenterId;
    }

    public String getFkUnitId() {
        return fkUnitId;
    }

    public Gps getGps() {
        return gps;
    }

    public Integer getGpsSpeed() {
        return gpsSpeed;
    }

    public List<Indicator> getIndicators() {
        return indicators;
    }

    public List<Line> getLines() {
        return lines;
    }

    public Person getMasterDriver() {
        return masterDriver;
    }

    public UnitsInfo getUnitsInfo() {
        return unitsInfo;
    }

    public String getbPSET() {
        return bPSET;
    }

    public String getcANFUELLL() {
        return cANFUELLL;
    }

    public String getcANFUELLP() {
        return cANFUELLP;
    }

    public String getiGN() {
        return iGN;
    }

    @Override
    public String toString() {
        // Nested objects and lists print through their own toString, and a null prints as "null".
        return new StringBuffer("Datum{")
                .append("fkUnitId='").append(fkUnitId).append('\'')
                .append(", fkCenterId='").append(fkCenterId).append('\'')
                .append(", gpsSpeed=").append(gpsSpeed)
                .append(", iGN='").append(iGN).append('\'')
                .append(", bPSET='").append(bPSET).append('\'')
                .append(", cANFUELLL='").append(cANFUELLL).append('\'')
                .append(", cANFUELLP='").append(cANFUELLP).append('\'')
                .append(", unitsInfo=").append(unitsInfo)
                .append(", gps=").append(gps)
                .append(", masterDriver=").append(masterDriver)
                .append(", indicators=").append(indicators)
                .append(", lines=").append(lines)
                .append(", drive=").append(drive)
                .append('}').toString();
    }
}
