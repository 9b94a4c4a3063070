/*
 * Holds the product, currency and quantity ids that Gson reads from a "units_info" object; setters
 * and getters just store and return them. It is Serializable with a fixed serialVersionUID, so its
 * serialized form stays readable across builds as long as the fields stay compatible.
 */
package sk.valretix.tssmonitoring.model.UnitInformation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("fk_product_id")
    private String productId;

    @Expose
    @SerializedName("fk_currency_id")
    private String currencyId;

    @Expose
    @SerializedName("fk_quantity_id")
    private String quantityId;

    public String getCurrencyId() {
        return currencyId;
    }

    public String getProductId() {
        return productId;
    }

    public String getQuantityId() {
        return quantityId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantityId(String quantityId) {
        this.quantityId = quantityId;
    }

    @Override
    public String toString() {

        // Unlike Data.toString, values print without quotes, so a null and the text "null" look
        // the same.
        return "SearchInfo{" +
                "productId=" + productId +
                ", currencyId=" + currencyId +
                ", quantityId=" + quantityId +
                '}';
    }
}
