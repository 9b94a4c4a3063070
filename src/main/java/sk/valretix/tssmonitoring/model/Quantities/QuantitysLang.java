/*
 * Gson-mapped object holding one title string from the key title, which stays null when the key is
 * missing; toString prints it through ToStringBuilder.
 */
package sk.valretix.tssmonitoring.model.Quantities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class QuantitysLang {

    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("title", title)
                .toString();
    }
}
