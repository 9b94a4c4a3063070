/*
 * Gson-mapped customer with an id, a name and its list of Center objects from the key data, and
 * each Center may hold child centers of its own. The strings and the list stay null when their
 * keys are missing.
 */
package sk.valretix.tssmonitoring.model.UserInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.util.List;

public class Customer {

    @SerializedName("customer_id")
    @Expose
    private String customerId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("data")
    @Expose
    private List<Center> data;

    public String getCustomerId() {
        return customerId;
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
                .append("customerId", customerId)
                .append("name", name)
                .append("data", data)
                .toString();
    }
}
