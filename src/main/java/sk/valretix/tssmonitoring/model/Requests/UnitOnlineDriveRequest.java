/*
 * Asks for online features of a single unit: the constructor puts the one id into the
 * "online-features" list and sets "online-features-data" to true.
 */
package sk.valretix.tssmonitoring.model.Requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UnitOnlineDriveRequest {

    @SerializedName("online-features")
    private List<String> ids = new ArrayList<>();

    @SerializedName("online-features-data")
    private Boolean data;

    public UnitOnlineDriveRequest(String id){
        ids.add(id);
        data = true;
    }
}
