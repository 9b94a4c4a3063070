/*
 * Models the inner drive-detail reply, a Status plus a map from string keys to lists of Drive
 * records. The nested deserializer builds it in two passes: plain Gson first fills the ordinary
 * fields, then the "data" member is parsed again with an explicit generic type.
 */
package sk.valretix.tssmonitoring.model.DrivesDetail;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import sk.valretix.tssmonitoring.model.Status;

public class DriveDetailResponse {

  @SerializedName("status")
  @Expose
  private Status status;
  private Map<String, List<Drive>> data;

  public Map<String, List<Drive>> getData() {
    return data;
  }

  public Status getStatus() {
    return status;
  }

  public void setData(Map<String, List<Drive>> data) {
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

  /**
   * Deserializer pre špeciálne pozostávajúci parameter `data`
   */
  public static class DrivesDetailDeserilizer implements JsonDeserializer<DriveDetailResponse> {
    @Override
    public DriveDetailResponse deserialize(JsonElement json, Type typeOfT,
        JsonDeserializationContext context) {
      // A fresh Gson has no adapters registered, so this call cannot re-enter this deserializer,
      // as context.deserialize could for the same type.
      Gson gson = new Gson();
      DriveDetailResponse response = gson.fromJson(json, DriveDetailResponse.class);

      // getAsJsonObject throws IllegalStateException if the element is not a JSON object.
      final JsonObject jsonObject = json.getAsJsonObject();
      if (jsonObject.has("data")) {
        // The anonymous TypeToken keeps Map<String, List<Drive>> at runtime, so each list element
        // becomes a Drive; without a "data" key the first-pass value is kept.
        response.setData(
            gson.fromJson(jsonObject.get("data"), new TypeToken<Map<String, List<Drive>>>() {}.getType()));
      }

      return response;
    }
  }

}
