/*
 * One product-group entry from the groups-products reply. Gson maps its id, code, shortcut and a
 * nested GroupsProductsLang object from their JSON keys. The getters and setters pass values
 * through unchanged, and toString includes the nested object.
 */
package sk.valretix.tssmonitoring.model.GroupsProducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Datum {

  /**
   * The id is held as a String, so comparing or sorting ids is textual unless callers convert
   * them.
   */
  @SerializedName("pk_groups_product_id")
  @Expose
  private String pkGroupsProductId;
  @SerializedName("code")
  @Expose
  private String code;
  @SerializedName("shortcut")
  @Expose
  private String shortcut;
  /**
   * A nested JSON object mapped to GroupsProductsLang; null when the key is missing or null.
   */
  @SerializedName("groups_products_lang")
  @Expose
  private GroupsProductsLang groupsProductsLang;

  public String getCode() {
    return code;
  }

  public GroupsProductsLang getGroupsProductsLang() {
    return groupsProductsLang;
  }

  public String getPkGroupsProductId() {
    return pkGroupsProductId;
  }

  public String getShortcut() {
    return shortcut;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setGroupsProductsLang(GroupsProductsLang groupsProductsLang) {
    this.groupsProductsLang = groupsProductsLang;
  }

  public void setPkGroupsProductId(String pkGroupsProductId) {
    this.pkGroupsProductId = pkGroupsProductId;
  }

  public void setShortcut(String shortcut) {
    this.shortcut = shortcut;
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this);
    builder.append("pkGroupsProductId", pkGroupsProductId);
    builder.append("code", code);
    builder.append("shortcut", shortcut);
    builder.append("groupsProductsLang", groupsProductsLang);
    return builder.toString();
  }
}
