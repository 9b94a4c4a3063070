/*
 * Carries a device token and device details as a Gson request body under device_* keys. The
 * one-argument constructor sets only the token and leaves the other six fields null, while the
 * seven-argument one takes them in the order token, system, version, producer, model, name,
 * language.
 */
package sk.valretix.tssmonitoring.model.Requests;

import com.google.gson.annotations.SerializedName;

public class FirebaseRequest {
    @SerializedName("device_token")
    private String token;

    @SerializedName("device_system")
    private String system;

    @SerializedName("device_system_version")
    private String version;

    @SerializedName("device_producer")
    private String producer;

    @SerializedName("device_model")
    private String model;

    @SerializedName("device_name")
    private String name;

    @SerializedName("device_language")
    private String language;

    public FirebaseRequest(String token) {
        this.token = token;
    }

    public FirebaseRequest(String token, String system, String version, String producer, String model, String name, String language) {
        this.token = token;
        this.system = system;
        this.version = version;
        this.producer = producer;
        this.model = model;
        this.name = name;
        this.language = language;
    }
}
