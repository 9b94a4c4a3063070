/*
 * Top-level wrapper for the drive-detail reply: Gson fills the single response field from the
 * "response" key, the accessors and toString pass it through unchanged, and it stays null when the
 * key is absent.
 */
package sk.valretix.tssmonitoring.model.DrivesDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class DriveDetail {

  @SerializedName("response")
  @Expose
  private DriveDetailResponse response;

  public DriveDetailResponse getResponse() {
    return response;
  }

  public void setResponse(DriveDetailResponse response) {
    this.response = response;
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this);
    builder.append("response", response);
    return builder.toString();
  }
}
