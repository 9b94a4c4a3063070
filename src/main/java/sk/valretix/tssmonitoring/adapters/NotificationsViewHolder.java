/*
 * Fills one notification row: time, title, optional description and unit line, a level icon with a
 * matching title color, a map arrow and an unread marker. Views are bound once in the constructor,
 * and bind then sets them from each notification, with most checks writing both the shown and the
 * hidden state so recycled rows get reset.
 */
package sk.valretix.tssmonitoring.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;

import sk.valretix.tssmonitoring.model.Notifications.Notification;
import sk.valretix.tssproteng.R;

public class NotificationsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shared by all holders; the pattern gives a two-digit day, the full month name in the default
     * locale and a four-digit year joined by dots, then 24-hour time.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("dd.MMMM.yyyy HH:mm:ss");

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.unit_info)
    TextView unitInfo;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.opened)
    ImageView opened;

    public NotificationsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    void bind(Notification notification, boolean showUnitInfo) {

        Resources res = itemView.getContext().getResources();

        // The notification's event id is kept in the row's tag, so code holding only the view can
        // tell which notification it shows.
        itemView.setTag(notification.getEventId());

        // the event timestamp is given in seconds
        time.setText(TIME_FORMAT.format(new Date((long) (Double.parseDouble(notification.getEventTimestampTs()) * 1000))));
        title.setText(notification.getTitle());

        // A null or empty description removes the view (GONE), so the row shrinks instead of
        // leaving a blank line.
        if (notification.getDescription() != null && !notification.getDescription().isEmpty()) {
            description.setVisibility(View.VISIBLE);
            description.setText(notification.getDescription());
        } else {
            description.setVisibility(View.GONE);
        }

        if (showUnitInfo && notification.getUnitsInfo() != null) {
            unitInfo.setVisibility(View.VISIBLE);
            // Example: registration AB123 and name Van 1 are joined as "AB123 // Van 1".
            unitInfo.setText(String.format("%s // %s",
                    notification.getUnitsInfo().getVehicleRegistration(),
                    notification.getUnitsInfo().getName()));
        }
        else {
            unitInfo.setVisibility(View.GONE);
        }

        // Alarm and warning use an orange title, critical red and info light green, each with its
        // own icon; with no level the icon is removed and the title is white.
        if (notification.getLevel() != null) {
            switch (notification.getLevel()) {
                case "alarm":
                    image.setBackground(res.getDrawable(R.drawable.icon_notification_alarm));
                    title.setTextColor(res.getColor(R.color.orange));
                    break;
                case "critical":
                    image.setBackground(res.getDrawable(R.drawable.icon_notification_critical));
                    title.setTextColor(res.getColor(R.color.red));
                    break;
                case "warning":
                    image.setBackground(res.getDrawable(R.drawable.icon_notification_warning));
                    title.setTextColor(res.getColor(R.color.orange));
                    break;
                case "info":
                    image.setBackground(res.getDrawable(R.drawable.icon_notification_info));
                    title.setTextColor(res.getColor(R.color.green_light));
                    break;
            }
        }
        else {
            image.setBackground(null);
            title.setTextColor(res.getColor(R.color.white));
        }

        // The arrow shows only for map-type notifications that carry GPS data; INVISIBLE rather
        // than GONE keeps its space, so the row layout doesn't shift.
        if (notification.getViewType() != null
                && notification.getViewType().equals("map")
                && notification.getGps() != null) {
            arrow.setVisibility(View.VISIBLE);
        }
        else {
            arrow.setVisibility(View.INVISIBLE);
        }

        // Unopened notifications get the darker background and the visible marker; opened ones
        // turn transparent with the marker gone.
        if (notification.isOpened()) {
            itemView.setBackgroundColor(res.getColor(R.color.transparent));
            opened.setVisibility(View.GONE);
        }
        else {
            itemView.setBackgroundColor(res.getColor(R.color.dark_transparent));
            opened.setVisibility(View.VISIBLE);
        }


    }

}
