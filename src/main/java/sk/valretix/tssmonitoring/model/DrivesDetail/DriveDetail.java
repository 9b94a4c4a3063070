package sk.valretix.tssmonitoring.model.DrivesDetail;

import e.b.c.x.Expose;
import e.b.c.x.SerializedName;
import l.a.a.a.e.ToStringBuilder;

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
