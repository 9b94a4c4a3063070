package sk.valretix.tssmonitoring.model.Fuelings;

import e.b.c.x.Expose;
import e.b.c.x.SerializedName;
import l.a.a.a.e.ToStringBuilder;

public class Fuelings {

  @SerializedName("response")
  @Expose
  private FuelingsResponse response;

  public FuelingsResponse getResponse() {
    return response;
  }

  public void setResponse(FuelingsResponse response) {
    this.response = response;
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this);
    builder.append("response", response);
    return builder.toString();
  }
}
