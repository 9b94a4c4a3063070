/*
 * Holds one drive record as Gson maps it from JSON: position, speed, accuracy and a timestamp,
 * plus several raw flag and CAN values. Each field is bound to its JSON key by @SerializedName.
 * Getters and setters pass values through with no checks, so any field is null when its key is
 * missing or null.
 */
package sk.valretix.tssmonitoring.model.DrivesDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

import sk.valretix.tssmonitoring.model.Gps;

public class Drive {

  /**
   * Typed as Object, so Gson's default mapping picks the runtime type: a JSON number becomes a
   * Double, a string becomes a String, an object becomes a map and an array becomes a list.
   * Callers must check the type before casting, and the same holds for the other Object fields.
   */
  @SerializedName("CANFUELLL")
  @Expose
  private Object cANFUELLL;
  @SerializedName("CANTACHO")
  @Expose
  private Object cANTACHO;
  @SerializedName("fk_driver_id")
  @Expose
  private Object fkDriverId;
  @SerializedName("fk_poi_id")
  @Expose
  private Object fkPoiId;
  @SerializedName("gps_accu")
  @Expose
  private Double gpsAccu;
  @SerializedName("gps_point_coordinates")
  @Expose
  private Gps gpsPointCoordinates;
  /**
   * A boxed Integer, so a missing speed stays null rather than 0; unboxing it without a check
   * throws NullPointerException.
   */
  @SerializedName("gps_speed")
  @Expose
  private Integer gpsSpeed;
  /**
   * Kept as the raw JSON string; nothing here parses it, so its format is whatever the JSON holds.
   */
  @SerializedName("gps_timestamp_ts")
  @Expose
  private String gpsTimestampTs;
  @SerializedName("IGN")
  @Expose
  private String iGN;
  @SerializedName("TRAILER")
  @Expose
  private Object tRAILER;
  @SerializedName("BPSET")
  @Expose
  private String bPSET;

    public String getBPSET() {
        return bPSET;
    }

    public Object getCANFUELLL() {
    return cANFUELLL;
  }

  public Object getCANTACHO() {
    return cANTACHO;
  }

  public Object getFkDriverId() {
    return fkDriverId;
  }

  public Object getFkPoiId() {
    return fkPoiId;
  }

  public Double getGpsAccu() {
    return gpsAccu;
  }

  public Gps getGpsPointCoordinates() {
    return gpsPointCoordinates;
  }

  public Integer getGpsSpeed() {
    return gpsSpeed;
  }

  public String getGpsTimestampTs() {
    return gpsTimestampTs;
  }

  public String getIGN() {
    return iGN;
  }

  public Object getTRAILER() {
    return tRAILER;
  }

  public void setBPSET(String bPSET) {
        this.bPSET = bPSET;
    }

    public void setCANFUELLL(Object cANFUELLL) {
    this.cANFUELLL = cANFUELLL;
  }

  public void setCANTACHO(Object cANTACHO) {
    this.cANTACHO = cANTACHO;
  }

  public void setFkDriverId(Object fkDriverId) {
    this.fkDriverId = fkDriverId;
  }

  public void setFkPoiId(Object fkPoiId) {
    this.fkPoiId = fkPoiId;
  }

  public void setGpsAccu(Double gpsAccu) {
    this.gpsAccu = gpsAccu;
  }

  public void setGpsPointCoordinates(Gps gpsPointCoordinates) {
    this.gpsPointCoordinates = gpsPointCoordinates;
  }

  public void setGpsSpeed(Integer gpsSpeed) {
    this.gpsSpeed = gpsSpeed;
  }

  public void setGpsTimestampTs(String gpsTimestampTs) {
    this.gpsTimestampTs = gpsTimestampTs;
  }

  public void setIGN(String iGN) {
    this.iGN = iGN;
  }

  public void setTRAILER(Object tRAILER) {
    this.tRAILER = tRAILER;
  }

  @Override
  public String toString() {
    // Uses ToStringBuilder's default style, ClassName@hash[name=value,...] with nulls shown as
    // <null>, and lists fields in a different order from their declaration.
    ToStringBuilder builder = new ToStringBuilder(this);
    builder.append("gpsSpeed", gpsSpeed);
    builder.append("gpsAccu", gpsAccu);
    builder.append("fkDriverId", fkDriverId);
    builder.append("fkPoiId", fkPoiId);
    builder.append("gpsTimestampTs", gpsTimestampTs);
    builder.append("iGN", iGN);
    builder.append("tRAILER", tRAILER);
    builder.append("bPSET", bPSET);
    builder.append("cANTACHO", cANTACHO);
    builder.append("cANFUELLL", cANFUELLL);
    builder.append("gpsPointCoordinates", gpsPointCoordinates);
    return builder.toString();
  }
}
