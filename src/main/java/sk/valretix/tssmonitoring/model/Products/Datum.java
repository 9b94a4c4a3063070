/*
 * Holds one product entry from a products reply, filled by Gson from the pk_product_id, code,
 * shortcut and fk_groups_product_id keys plus a nested products_lang object. Every id arrives and
 * stays as a String; no conversion to a number happens here. toString uses ToStringBuilder's
 * default style, which prints the class name, an identity hash and the five name=value pairs in
 * brackets.
 */
package sk.valretix.tssmonitoring.model.Products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Datum {

    @SerializedName("pk_product_id")
    @Expose
    private String pkProductId;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("shortcut")
    @Expose
    private String shortcut;
    /**
     * Kept as the raw string from fk_groups_product_id, so any comparison with other ids is a
     * string comparison.
     */
    @SerializedName("fk_groups_product_id")
    @Expose
    private String fkGroupsProductId;
    /**
     * Null when the reply omits products_lang, so callers must check it before reading anything
     * from it.
     */
    @SerializedName("products_lang")
    @Expose
    private ProductsLang productsLang;

    public String getCode() {
        return code;
    }

    public String getFkGroupsProductId() {
        return fkGroupsProductId;
    }

    public String getPkProductId() {
        return pkProductId;
    }

    public ProductsLang getProductsLang() {
        return productsLang;
    }

    public String getShortcut() {
        return shortcut;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFkGroupsProductId(String fkGroupsProductId) {
        this.fkGroupsProductId = fkGroupsProductId;
    }

    public void setPkProductId(String pkProductId) {
        this.pkProductId = pkProductId;
    }

    public void setProductsLang(ProductsLang productsLang) {
        this.productsLang = productsLang;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("pkProductId", pkProductId);
        builder.append("code", code);
        builder.append("shortcut", shortcut);
        builder.append("fkGroupsProductId", fkGroupsProductId);
        builder.append("productsLang", productsLang);
        return builder.toString();
    }

}
