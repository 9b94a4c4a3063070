/*
 * Maps a JSON person record onto fields with Gson, using the keys in the annotations. Identifiers
 * keep loose types: pkPersonalDataId is read as Integer, while fkProfileId and isDeleted stay
 * strings, so callers compare them as text. Title, middleName and function are typed Object, so
 * their Java type follows whatever the JSON holds.
 */
package sk.valretix.tssmonitoring.model.UnitInformation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class PersonalData {

    @Expose
    @SerializedName("pk_personal_data_id")
    private Integer pkPersonalDataId;

    /**
     * For an Object field Gson gives null for JSON null, a String for a string, a Double for any
     * number (so 2 reads as 2.0), a Boolean, a List or a Map; callers must check the type before
     * casting.
     */
    @Expose
    @SerializedName("title")
    private Object title;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("middle_name")
    private Object middleName;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    @SerializedName("function")
    private Object function;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Kept as the raw JSON text; no method here turns it into a boolean.
     */
    @Expose
    @SerializedName("is_deleted")
    private String isDeleted;

    @Expose
    @SerializedName("fk_profile_id")
    private String fkProfileId;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFkProfileId() {
        return fkProfileId;
    }

    public Object getFunction() {
        return function;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getLastName() {
        return lastName;
    }

    public Object getMiddleName() {
        return middleName;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getPkPersonalDataId() {
        return pkPersonalDataId;
    }

    public Object getTitle() {
        return title;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFkProfileId(String fkProfileId) {
        this.fkProfileId = fkProfileId;
    }

    public void setFunction(Object function) {
        this.function = function;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(Object middleName) {
        this.middleName = middleName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPkPersonalDataId(Integer pkPersonalDataId) {
        this.pkPersonalDataId = pkPersonalDataId;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // ToStringBuilder in its default style prints the fully qualified class name, an identity
        // hash and the fields in the order appended, e.g.
        // ...PersonalData@1a2b[pkPersonalDataId=5,title=<null>,...], with nulls shown as <null>.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("pkPersonalDataId", pkPersonalDataId);
        builder.append("title", title);
        builder.append("firstName", firstName);
        builder.append("middleName", middleName);
        builder.append("lastName", lastName);
        builder.append("function", function);
        builder.append("phone", phone);
        builder.append("email", email);
        builder.append("isDeleted", isDeleted);
        builder.append("fkProfileId", fkProfileId);

        return builder.toString();
    }
}
