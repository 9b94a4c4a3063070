/*
 * Holds one quantity entry from a quantities reply: Gson fills the pk_quantity_id and shortcut
 * keys as strings and the quantitys_lang key as a nested QuantitysLang object. toString prints all
 * three fields through ToStringBuilder.
 */
package sk.valretix.tssmonitoring.model.Quantities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Datum {

    @SerializedName("pk_quantity_id")
    @Expose
    private String pkQuantityId;
    @SerializedName("shortcut")
    @Expose
    private String shortcut;
    /**
     * Null when the reply has no quantitys_lang key, so callers must check it before reading from
     * it.
     */
    @SerializedName("quantitys_lang")
    @Expose
    private QuantitysLang quantitysLang;

    public String getPkQuantityId() {
        return pkQuantityId;
    }

    public QuantitysLang getQuantitysLang() {
        return quantitysLang;
    }

    public String getShortcut() {
        return shortcut;
    }

    public void setPkQuantityId(String pkQuantityId) {
        this.pkQuantityId = pkQuantityId;
    }

    public void setQuantitysLang(QuantitysLang quantitysLang) {
        this.quantitysLang = quantitysLang;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("pkQuantityId", pkQuantityId);
        builder.append("shortcut", shortcut);
        builder.append("quantitysLang", quantitysLang);
        return builder.toString();
    }

}
