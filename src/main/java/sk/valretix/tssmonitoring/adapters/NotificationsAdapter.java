/*
 * Shows notifications in a RecyclerView, keeping the current list in an AsyncListDiffer that
 * compares items with the notification diff callback. Each row is bound from the differ's current
 * list, with the unit-info flag fixed at construction.
 */
package sk.valretix.tssmonitoring.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sk.valretix.tssmonitoring.model.Notifications.Notification;
import sk.valretix.tssproteng.R;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsViewHolder> {

    /**
     * Passed to every bind to decide whether the unit line is shown.
     */
    private boolean showUnitInfo;

    public NotificationsAdapter(boolean showUnitInfo) {
        super();
        this.showUnitInfo = showUnitInfo;
    }

    private AsyncListDiffer<Notification> differ = new AsyncListDiffer<>(this, Notification.DIFF_CALLBACK);

    @Override
    public NotificationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View row = inflater.inflate(R.layout.list_item_notification, parent, false);
        return new NotificationsViewHolder(row);
    }

    public void setNotifications(List<Notification> notifications) {
        differ.submitList(notifications);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count follows the differ's current list, which changes only once a submitted list
        // has been applied.
        return differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(NotificationsViewHolder holder, int position) {
        holder.bind(differ.getCurrentList().get(position), showUnitInfo);
    }

}
