/*
 * JSON model of the signed-in user read with Gson: name, username, customer name, content info,
 * permissions, badge, modules, an auto-open module id and a reset-password value.
 * CustomerListDeserilizer first maps the annotated fields with a plain Gson, then splits the
 * "customers" array by key into customer and center lists held in transient fields.
 */
package sk.valretix.tssmonitoring.model.UserInfo;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class User {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("customer_name")
    @Expose
    private String customerName;

    @SerializedName("content")
    @Expose
    private Content content;

    @SerializedName("permissions")
    @Expose
    private Set<Permission> permissions;

    @SerializedName("badge")
    @Expose
    private Integer badge;

    @SerializedName("modules")
    @Expose
    private List<Module> modules;

    @SerializedName("module_auto_open_id")
    @Expose
    private String moduleAutoOpenId;

    @SerializedName("reset_password")
    @Expose
    private String resetPassword;

    // filled from "customers" by CustomerListDeserilizer
    private transient List<Customer> customersList;

    /**
     * Transient, like customersList, so the default Gson mapping skips both; only the
     * deserializer's loop fills them, and each stays null when no matching entry exists.
     */
    private transient List<Center> centerList;

    public Integer getBadge() {
        return badge;
    }

    public List<Center> getCenterList() {
        return centerList;
    }

    public Content getContent() {
        return content;
    }

    public String getCustomerName() {
        return customerName;
    }

    public List<Customer> getCustomersList() {
        return customersList;
    }

    public List<Module> getModules() {
        return modules;
    }

    public String getModuleAutoOpenId() {
        return moduleAutoOpenId;
    }

    public String getName() {
        return name;
    }

    public Set<Permission> getPermissions() {
        return permissions;
    }

    public String getResetPassword() {
        return resetPassword;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        // Leaves out content, moduleAutoOpenId and resetPassword.
        return new ToStringBuilder(this)
                .append("name", name)
                .append("username", username)
                .append("customerName", customerName)
                .append("permissions", permissions)
                .append("badge", badge)
                .append("modules", modules)
                .append("customersList", customersList)
                .append("centerList", centerList)
                .toString();
    }

    /**
     * Nested "content" object; only its info string is mapped.
     */
    public static class Content {

        @SerializedName("info")
        @Expose
        private String info;

        public String getInfo() {
            return info;
        }
    }

    // "customers" holds either customers (customer_id) or centers (center_id)
    public static class CustomerListDeserilizer implements JsonDeserializer<User> {

        @Override
        public User deserialize(final JsonElement node, final Type type, final JsonDeserializationContext context) {

            // A fresh Gson without this deserializer registered, so mapping the User here does not
            // call deserialize again.
            final Gson gson = new Gson();
            final User user = gson.fromJson(node, User.class);
            final JsonObject obj = node.getAsJsonObject();

            // A missing or non-array "customers" leaves both lists null.
            if (obj.has("customers") && obj.get("customers").isJsonArray()) {
                for (JsonElement item : obj.getAsJsonArray("customers")) {
                    if (!item.isJsonObject()) {
                        continue;
                    }
                    // An entry with customer_id becomes a Customer even if it also has center_id;
                    // entries with neither key are dropped.
                    if (item.getAsJsonObject().has("customer_id")) {
                        // Each list is created on its first matching entry, so an array of two
                        // centers gives a centerList of size 2 and a null customersList.
                        if (user.customersList == null) {
                            user.customersList = new ArrayList<>();
                        }
                        user.customersList.add(gson.fromJson(item, Customer.class));
                    } else if (item.getAsJsonObject().has("center_id")) {
                        if (user.centerList == null) {
                            user.centerList = new ArrayList<>();
                        }
                        user.centerList.add(gson.fromJson(item, Center.class));
                    }
                }
            }
            return user;
        }
    }
}
