/*
 * Outer wrapper for the fuelings reply: Gson reads the "response" key into a FuelingsResponse,
 * getResponse returns it as is, and it stays null if the key is absent.
 */
package sk.valretix.tssmonitoring.model.Fuelings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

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
