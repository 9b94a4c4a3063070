/*
 * Holds one indicator from the units JSON as an icon string and a value string, both read by Gson
 * and exposed only through getters. It is Serializable with a fixed serialVersionUID, and toString
 * quotes both values.
 */
package sk.valretix.tssmonitoring.model.Units;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Indicator implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("icon")
    private String icon;

    @Expose
    @SerializedName("value")
    private String value;

    public String getIcon() {
        return icon;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return new StringBuffer("Indicator{").append("icon='").append(icon).append('\'').append(", value='")
                .append(value).append('\'').append('}').toString();
    }

}
