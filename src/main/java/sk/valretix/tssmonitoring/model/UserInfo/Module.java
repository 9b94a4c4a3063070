/*
 * Menu entry that comes from one of two sources. A server entry has its id, title, url and icon
 * set by Gson. A local entry is built through the constructor with a title, a drawable id and an
 * Intent.
 */
package sk.valretix.tssmonitoring.model.UserInfo;

import android.content.Intent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Module {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("icon")
    @Expose
    private String icon;

    // local modules (no url): drawable and screen to open
    private transient int iconId;

    /**
     * Transient, so Gson neither reads nor writes it. A Module parsed from JSON therefore has
     * iconId 0 and intent null.
     */
    private transient Intent intent;

    public Module(String title, int iconId, Intent intent) {
        this.title = title;
        this.iconId = iconId;
        this.intent = intent;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconId() {
        return iconId;
    }

    public String getId() {
        return id;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Prints only the JSON fields and leaves out iconId and intent.
        return new ToStringBuilder(this)
                .append("id", id)
                .append("title", title)
                .append("url", url)
                .append("icon", icon)
                .toString();
    }
}
