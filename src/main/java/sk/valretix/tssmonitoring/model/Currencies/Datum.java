/*
 * Gson model for one currency entry in the 'data' list. It carries an id, a code, a shortcut and a
 * nested CurrencysLang, with plain getters and setters and a toString that lists all four fields.
 */
package sk.valretix.tssmonitoring.model.Currencies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Datum {

    /**
     * Held as a String. Gson's string handling also accepts a JSON number here and keeps its
     * digits as text.
     */
    @SerializedName("pk_currency_id")
    @Expose
    private String pkCurrencyId;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("shortcut")
    @Expose
    private String shortcut;
    /**
     * The JSON key is spelled 'currencys_lang'. The Java field can be renamed freely as long as
     * this annotation keeps the key.
     */
    @SerializedName("currencys_lang")
    @Expose
    private CurrencysLang currencysLang;

    /**
     * Getters return the stored values unchanged. Each one is null when its key was absent from
     * the JSON.
     */
    public String getCode() {
        return code;
    }

    public CurrencysLang getCurrencysLang() {
        return currencysLang;
    }

    public String getPkCurrencyId() {
        return pkCurrencyId;
    }

    public String getShortcut() {
        return shortcut;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrencysLang(CurrencysLang currencysLang) {
        this.currencysLang = currencysLang;
    }

    public void setPkCurrencyId(String pkCurrencyId) {
        this.pkCurrencyId = pkCurrencyId;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("pkCurrencyId", pkCurrencyId)
                .append("code", code)
                .append("shortcut", shortcut)
                .append("currencysLang", currencysLang)
                .toString();
    }
}
