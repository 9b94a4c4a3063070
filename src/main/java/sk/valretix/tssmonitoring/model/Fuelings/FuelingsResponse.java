/*
 * Carries the fuelings reply body: a Status and the list of Fueling records under "data", both
 * filled by Gson through their @SerializedName keys.
 */
package sk.valretix.tssmonitoring.model.Fuelings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.util.List;

import sk.valretix.tssmonitoring.model.Status;

public class FuelingsResponse {

  @SerializedName("status")
  @Expose
  private Status status;
  @SerializedName("data")
  @Expose
  private List<Fueling> data = null;

  public List<Fueling> getData() {
    return data;
  }

  public Status getStatus() {
    return status;
  }

  public void setData(List<Fueling> data) {
    this.data = data;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this);
    builder.append("status", status);
    builder.append("data", data);
    return builder.toString();
  }
}
