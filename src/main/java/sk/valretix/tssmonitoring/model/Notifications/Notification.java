/*
 * Holds one notification event as Gson reads it from JSON. Each @SerializedName maps a JSON key to
 * a field, and @Expose keeps that field when the Gson instance leaves out unexposed fields. A
 * RecyclerView adapter can compare instances through DIFF_CALLBACK, which matches items by eventId
 * and finds changed contents through equals. equals and hashCode cover all thirteen fields, so any
 * setter call, such as setOpened, makes the object differ from its earlier state.
 */
package sk.valretix.tssmonitoring.model.Notifications;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import sk.valretix.tssmonitoring.model.Gps;
import sk.valretix.tssmonitoring.model.UnitsInfo;

public class Notification implements Serializable {

    /**
     * DiffUtil first calls areItemsTheSame to pair an old entry with a new one, then calls
     * areContentsTheSame on each pair to decide whether that row must be rebound. Example: the old
     * and new entries both have eventId 42, but opened went from false to true, so the items
     * match, the contents differ, and the row is updated in place rather than removed and inserted
     * again.
     */
    public static final DiffUtil.ItemCallback<Notification> DIFF_CALLBACK = new DiffUtil.ItemCallback<Notification>() {
        @Override
        public boolean areContentsTheSame(Notification oldItem, Notification newItem) {
            // Compares every field through equals, and the nested UnitsInfo and Gps values through
            // their own equals methods.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Notification oldItem, Notification newItem) {
            // Objects.equals treats two null eventIds as equal, so all entries without an id count
            // as the same item.
            return Objects.equals(oldItem.getEventId(), newItem.getEventId());
        }
    };
    /**
     * Java serialization checks this id when it reads a stored Notification, so it must stay
     * unchanged for stored copies to load.
     */
    private final static long serialVersionUID = 1L;
    @SerializedName("fk_unit_id")
    @Expose
    private String unitId;
    /**
     * Declared as Integer rather than int, so it stays null when the JSON has no pk_event_id;
     * areItemsTheSame uses it as the item key.
     */
    @SerializedName("pk_event_id")
    @Expose
    private Integer eventId;
    @SerializedName("event_timestamp")
    @Expose
    private String eventTimestamp;
    @SerializedName("gps_timestamp")
    @Expose
    private String gpsTimestamp;
    @SerializedName("gps_timestamp_ts")
    @Expose
    private String gpsTimestampTs;
    @SerializedName("event_timestamp_ts")
    @Expose
    private String eventTimestampTs;
    @SerializedName("units_info")
    @Expose
    private UnitsInfo unitsInfo;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("level")
    @Expose
    private String level;
    @SerializedName("view_type")
    @Expose
    private String viewType;
    @SerializedName("gps_point_coordinates")
    @Expose
    private Gps gps;
    /**
     * Declared as a primitive, so a reply without an "opened" key leaves it false.
     */
    @SerializedName("opened")
    @Expose
    private boolean opened;

    public String getDescription() {
        return description;
    }

    public Integer getEventId() {
        return eventId;
    }

    public String getEventTimestamp() {
        return eventTimestamp;
    }

    public String getEventTimestampTs() {
        return eventTimestampTs;
    }

    public Gps getGps() {
        return gps;
    }

    public String getGpsTimestamp() {
        return gpsTimestamp;
    }

    public String getGpsTimestampTs() {
        return gpsTimestampTs;
    }

    public String getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getUnitId() {
        return unitId;
    }

    public UnitsInfo getUnitsInfo() {
        return unitsInfo;
    }

    public String getViewType() {
        return viewType;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public void setEventTimestamp(String eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public void setEventTimestampTs(String eventTimestampTs) {
        this.eventTimestampTs = eventTimestampTs;
    }

    public void setGps(Gps gps) {
        this.gps = gps;
    }

    public void setGpsTimestamp(String gpsTimestamp) {
        this.gpsTimestamp = gpsTimestamp;
    }

    public void setGpsTimestampTs(String gpsTimestampTs) {
        this.gpsTimestampTs = gpsTimestampTs;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUnitsInfo(UnitsInfo unitsInfo) {
        this.unitsInfo = unitsInfo;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "unitId='" + unitId + '\'' +
                ", eventId=" + eventId +
                ", eventTimestamp='" + eventTimestamp + '\'' +
                ", gpsTimestamp='" + gpsTimestamp + '\'' +
                ", gpsTimestampTs='" + gpsTimestampTs + '\'' +
                ", eventTimestampTs='" + eventTimestampTs + '\'' +
                ", unitsInfo=" + unitsInfo +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", level='" + level + '\'' +
                ", viewType='" + viewType + '\'' +
                ", gps=" + gps +
                ", opened=" + opened +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass() instead of instanceof means an instance of a subclass is never equal to
        // a plain Notification.
        if (o == null || getClass() != o.getClass()) return false;
        Notification that = (Notification) o;
        // Compares the primitive opened with ==, then each reference field with Objects.equals,
        // which counts two nulls as equal.
        return opened == that.opened &&
                Objects.equals(unitId, that.unitId) &&
                Objects.equals(eventId, that.eventId) &&
                Objects.equals(eventTimestamp, that.eventTimestamp) &&
                Objects.equals(gpsTimestamp, that.gpsTimestamp) &&
                Objects.equals(gpsTimestampTs, that.gpsTimestampTs) &&
                Objects.equals(eventTimestampTs, that.eventTimestampTs) &&
                Objects.equals(unitsInfo, that.unitsInfo) &&
                Objects.equals(title, that.title) &&
                Objects.equals(description, that.description) &&
                Objects.equals(level, that.level) &&
                Objects.equals(viewType, that.viewType) &&
                Objects.equals(gps, that.gps);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares, so equal objects get equal hash
        // codes. Changing any field also changes the hash, so an instance used in a HashSet or as
        // a HashMap key must not be modified.
        return Objects.hash(unitId, eventId, eventTimestamp, gpsTimestamp, gpsTimestampTs, eventTimestampTs, unitsInfo, title, description, level, viewType, gps, opened);
    }

}
