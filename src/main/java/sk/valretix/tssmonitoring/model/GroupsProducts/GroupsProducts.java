/*
 * Outer wrapper for the groups-products reply: Gson reads the "response" key into a
 * GroupsProductsResponse, the accessors pass it through, and it stays null when the key is absent.
 */
package sk.valretix.tssmonitoring.model.GroupsProducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class GroupsProducts {

  @SerializedName("response")
  @Expose
  private GroupsProductsResponse response;

  public GroupsProductsResponse getResponse() {
    return response;
  }

  public void setResponse(GroupsProductsResponse response) {
    this.response = response;
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this);
    builder.append("response", response);
    return builder.toString();
  }
}
