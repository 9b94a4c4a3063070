/*
 * Carries one fuelling record as a Gson request body: unit, currency, product and quantity ids,
 * two timestamps, price, quantity, address and a full-tank flag, all set once by the constructor.
 * Values are kept as the strings given, so any number or date formatting is up to the caller.
 */
package sk.valretix.tssmonitoring.model.Requests;

import com.google.gson.annotations.SerializedName;

public class FuellingRequest {

    @SerializedName("fk_unit_id")
    private String unitId;

    @SerializedName("fk_currency_id")
    private String currencyId;

    @SerializedName("date_timestamp")
    private String dateTimestamp;

    @SerializedName("date_timestamp_cost")
    private String dateTimestampCost;

    @SerializedName("price")
    private String price;

    @SerializedName("fk_product_id")
    private String productId;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("fk_quantity_id")
    private String quantityId;

    @SerializedName("adresse")
    private String address;

    /**
     * Integer rather than Boolean, so the JSON gets a number for this key.
     */
    @SerializedName("is_full")
    private Integer isFull;

    @SerializedName("price_without_vat")
    private String priceWithoutVat;

    @SerializedName("vat_rate")
    private String vatRate;

    @SerializedName("percents")
    private String percents;

    @SerializedName("liters")
    private String liters;

    public FuellingRequest(String unitId, String currencyId, String dateTimestamp, String dateTimestampCost,
                           String price, String productId, String quantity, String quantityId, String address, Integer isFull) {

        this.currencyId = currencyId;
        this.price = price;
        this.productId = productId;
        this.quantity = quantity;
        this.quantityId = quantityId;
        this.unitId = unitId;
        this.address = address;
        // These four start as empty strings rather than null, and no method here changes them, so
        // even with Gson's default settings, which skip null fields, their keys are still written
        // with "" as the value.
        this.liters = new String();
        this.percents = new String();
        this.vatRate = new String();
        this.priceWithoutVat = new String();
        this.dateTimestamp = dateTimestamp;
        this.dateTimestampCost = dateTimestampCost;
        this.isFull = isFull;
    }


}
