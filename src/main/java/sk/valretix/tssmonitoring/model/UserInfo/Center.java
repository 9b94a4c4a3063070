/*
 * Gson-mapped center with an id, a name and, under the key data, a list of further Center objects,
 * so centers can nest to any depth. toString appends that list, which calls each child's toString
 * in turn.
 */
package sk.valretix.tssmonitoring.model.UserInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.util.List;

public class Center {

    @SerializedName("center_id")
    @Expose
    private String centerId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("data")
    @Expose
    private List<Center> data;

    public String getCenterId() {
        return centerId;
    }

    public List<Center> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("centerId", centerId)
                .append("name", name)
                .append("data", data)
                .toString();
    }
}
