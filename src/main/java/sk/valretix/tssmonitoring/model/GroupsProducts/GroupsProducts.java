package sk.valretix.tssmonitoring.model.GroupsProducts;

import e.b.c.x.Expose;
import e.b.c.x.SerializedName;
import l.a.a.a.e.ToStringBuilder;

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
