/*
 * Represents one fuel-card transaction parsed by Gson: a record id, product title, price with
 * currency, quantity with unit and a timestamp string. Value equality over all seven fields backs
 * DIFF_CALLBACK. DiffUtil uses that callback to decide whether two rows are the same record,
 * matched by id, and whether the shown content changed, matched by full equality.
 */
package sk.valretix.tssmonitoring.model.Fuelings;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.util.Objects;

public class Fueling {

  /**
   * Kept as text, and the only field DIFF_CALLBACK uses to match items.
   */
  @SerializedName("pk_fuel_cards_data_id")
  @Expose
  private String pkFuelCardsDataId;
  @SerializedName("products_lang_title")
  @Expose
  private String productsLangTitle;
  @SerializedName("price")
  @Expose
  private Double price;
  @SerializedName("currencys_shortcut")
  @Expose
  private String currencysShortcut;
  @SerializedName("quantity")
  @Expose
  private Double quantity;
  @SerializedName("quantitys_shortcut")
  @Expose
  private String quantitysShortcut;
  @SerializedName("date_timestamp_ts")
  @Expose
  private String dateTimestampTs;

  /**
   * Compares in two levels. If the ids are equal but the prices are 10.0 and 12.5, areItemsTheSame
   * is true and areContentsTheSame is false, so DiffUtil reports one changed item rather than a
   * removal plus an insertion. Objects.equals also treats two null ids as the same item.
   */
  public static final DiffUtil.ItemCallback<Fueling> DIFF_CALLBACK =
      new DiffUtil.ItemCallback<Fueling>() {
        @Override
        public boolean areItemsTheSame(Fueling oldItem, Fueling newItem) {
          return Objects.equals(oldItem.getPkFuelCardsDataId(), newItem.getPkFuelCardsDataId());
        }

        @Override
        public boolean areContentsTheSame(Fueling oldItem, Fueling newItem) {
          return oldItem.equals(newItem);
        }
      };

  /**
   * @return {@code true} ak je parameter ekvivalent, inak {@code false}
   */
  @Override
  public boolean equals(Object o) {
    // The getClass test, unlike instanceof, means a subclass instance never equals a Fueling.
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    Fueling fueling = (Fueling) o;
    // The Double fields compare through Double.equals, so 0.0 and -0.0 differ while two NaN values
    // match.
    return Objects.equals(pkFuelCardsDataId, fueling.pkFuelCardsDataId)
        && Objects.equals(productsLangTitle, fueling.productsLangTitle)
        && Objects.equals(price, fueling.price)
        && Objects.equals(currencysShortcut, fueling.currencysShortcut)
        && Objects.equals(quantity, fueling.quantity)
        && Objects.equals(quantitysShortcut, fueling.quantitysShortcut)
        && Objects.equals(dateTimestampTs, fueling.dateTimestampTs);
  }

  public String getCurrencysShortcut() {
    return currencysShortcut;
  }

  public String getDateTimestampTs() {
    return dateTimestampTs;
  }

  public String getPkFuelCardsDataId() {
    return pkFuelCardsDataId;
  }

  public Double getPrice() {
    return price;
  }

  public String getProductsLangTitle() {
    return productsLangTitle;
  }

  public Double getQuantity() {
    return quantity;
  }

  public String getQuantitysShortcut() {
    return quantitysShortcut;
  }

  /**
   * Vygenerovaný z polí objektu.
   */
  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, so equal objects always share a hash
    // code; null fields are allowed.
    return Objects.hash(pkFuelCardsDataId, productsLangTitle, price, currencysShortcut,
        quantity, quantitysShortcut, dateTimestampTs);
  }

  public void setCurrencysShortcut(String currencysShortcut) {
    this.currencysShortcut = currencysShortcut;
  }

  public void setDateTimestampTs(String dateTimestampTs) {
    this.dateTimestampTs = dateTimestampTs;
  }

  public void setPkFuelCardsDataId(String pkFuelCardsDataId) {
    this.pkFuelCardsDataId = pkFuelCardsDataId;
  }

  public void setPrice(Double price) {
    this.price = price;
  }

  public void setProductsLangTitle(String productsLangTitle) {
    this.productsLangTitle = productsLangTitle;
  }

  public void setQuantity(Double quantity) {
    this.quantity = quantity;
  }

  public void setQuantitysShortcut(String quantitysShortcut) {
    this.quantitysShortcut = quantitysShortcut;
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this);
    builder.append("pkFuelCardsDataId", pkFuelCardsDataId);
    builder.append("productsLangTitle", productsLangTitle);
    builder.append("price", price);
    builder.append("currencysShortcut", currencysShortcut);
    builder.append("quantity", quantity);
    builder.append("quantitysShortcut", quantitysShortcut);
    builder.append("dateTimestampTs", dateTimestampTs);
    return builder.toString();
  }
}
