/*
 * Latitude and longitude pair, filled by Gson from the keys lat and lng or built through the
 * constructor. It is compared and hashed by value, so two instances with the same coordinates
 * count as one.
 */
package sk.valretix.tssmonitoring.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;
import java.util.Objects;

public class Gps implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("lat")
    @Expose
    private Double lat;

    @SerializedName("lng")
    @Expose
    private Double lng;

    public Gps(Double lat, Double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test makes an instance of any subclass unequal to a plain Gps.
        if (o == null || getClass() != o.getClass()) return false;
        Gps gps = (Gps) o;
        // Objects.equals lets null coordinates match, so two points with both values null are
        // equal; hashCode hashes the same two fields.
        return Objects.equals(lat, gps.lat) &&
                Objects.equals(lng, gps.lng);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lat, lng);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("lat", lat)
                .append("lng", lng)
                .toString();
    }
}
