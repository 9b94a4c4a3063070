/*
 * Feeds a RecyclerView with a history list that mixes drive and stop entries. View type 0 is used
 * for a DriveItem and type 1 for every other entry, which is then cast to StopItem.
 * onCreateViewHolder inflates the matching layout and caches the Resources that binding needs for
 * strings, colors and drawables. onBindViewHolder fills each row, putting an "unavailable address"
 * text in place of null addresses and hiding optional parts such as driver, consumption, GPS and
 * fuelling icons. setItems swaps the whole list and redraws every row.
 */
package sk.valretix.tssmonitoring.adapters;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import sk.valretix.tssmonitoring.items.DriveItem;
import sk.valretix.tssmonitoring.items.HistoryEntry;
import sk.valretix.tssmonitoring.items.StopItem;
import sk.valretix.tssproteng.R;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null until setItems is called; getItemCount and getItemViewType guard against that.
     */
    private List<HistoryEntry> items;

    /**
     * Set in onCreateViewHolder rather than a constructor. RecyclerView creates a holder before
     * binding its first row, so the field is set by the time onBindViewHolder reads it.
     */
    private Resources resources;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no list the count is 0 and no type is ever requested; the early return only avoids
        // a null dereference. Any entry that is not a DriveItem maps to 1 and is later cast to
        // StopItem.
        if (items == null) return 0;
        HistoryEntry item = items.get(position);

        if (item instanceof DriveItem) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // No null check is needed: rows are bound only for positions below getItemCount, which is
        // 0 while items is null.
        HistoryEntry item = items.get(position);

        // The type is recomputed from the same entry, so each cast matches the holder created for
        // that type.
        switch (getItemViewType(position)) {
            case 0: // Drive item
                DriveItem driveItem = (DriveItem) item;

                DriveViewHolder driveViewHolder = (DriveViewHolder) holder;

                driveViewHolder.driveStartTime.setText(driveItem.getStartTime());
                driveViewHolder.driveEndTime.setText(driveItem.getEndTime());

                // A null start or end address falls back to a shared "unavailable address" string;
                // an empty string is shown as it is.
                if (driveItem.getStartAddress() == null) {
                    driveViewHolder.driveStartAddress.setText(resources.getString(R.string.unavailable_address));
                } else {
                    driveViewHolder.driveStartAddress.setText(driveItem.getStartAddress());
                }

                if (driveItem.getEndAddress() == null) {
                    driveViewHolder.driveEndAddress.setText(resources.getString(R.string.unavailable_address));
                } else {
                    driveViewHolder.driveEndAddress.setText(driveItem.getEndAddress());
                }

                driveViewHolder.driveLengthDistance.setText(driveItem.getDistanceText());

                // Without consumption data the text is INVISIBLE, keeping its space. The other
                // branch makes it VISIBLE again because the holder may be recycled.
                if (driveItem.getConsumption() == null) {
                    driveViewHolder.driveConsumption.setVisibility(View.INVISIBLE);
                } else {
                    // A null or zero distance yields 0 as the average instead of dividing by it.
                    driveViewHolder.driveConsumption.setVisibility(View.VISIBLE);
                    // total consumption and its average per 100 units of distance
                    driveViewHolder.driveConsumption.setText(resources.getString(R.string.consumption, driveItem.getConsumption(),
                            (driveItem.getDistance() == null || driveItem.getDistance() == 0) ?
                                    0 : driveItem.getConsumption() / driveItem.getDistance() * 100));
                }

                driveViewHolder.driveLengthTime.setText(driveItem.getDriveTimeText(resources));

                // The driver name and its separator hide together when there is no driver, no name
                // or an empty name. The else branch shows both again for a recycled row.
                if (driveItem.getDriver() == null || driveItem.getDriver().getName() == null || driveItem.getDriver().getName().isEmpty()) {
                    driveViewHolder.driver.setVisibility(View.GONE);
                    driveViewHolder.separator.setVisibility(View.GONE);
                } else {
                    driveViewHolder.driver.setText(driveItem.getDriver().getName());
                    driveViewHolder.driver.setVisibility(View.VISIBLE);
                    driveViewHolder.separator.setVisibility(View.VISIBLE);
                }

                // Types 0 and 1 show a labelled text in gray or pink. Type 4 hides both the type
                // text and the separator, overriding the separator visibility just set from the
                // driver, so this block must stay after the driver block.
                switch (driveItem.getDriveType()) {
                    case 0: // business
                        driveViewHolder.driveType.setVisibility(View.VISIBLE);
                        driveViewHolder.driveType.setText(resources.getText(R.string.business_drive));
                        driveViewHolder.driveType.setTextColor(resources.getColor(R.color.gray));
                        break;
                    case 1: // private
                        driveViewHolder.driveType.setVisibility(View.VISIBLE);
                        driveViewHolder.driveType.setText(resources.getText(R.string.private_drive));
                        driveViewHolder.driveType.setTextColor(resources.getColor(R.color.pink));
                        break;
                    case 4: // type hidden
                        driveViewHolder.driveType.setVisibility(View.GONE);
                        driveViewHolder.separator.setVisibility(View.GONE);
                        break;
                }

                if (driveItem.hasGps()) {
                    driveViewHolder.driveHasGpsIcon.setVisibility(View.VISIBLE);
                } else {
                    driveViewHolder.driveHasGpsIcon.setVisibility(View.GONE);
                }

                break;
            case 1: // Stop item
                StopItem stopItem = (StopItem) item;

                StopViewHolder stopViewHolder = (StopViewHolder) holder;

                // The first row is always drawn as the start, with the first-stop icon, a fixed
                // start number and a gray background. The item's own number and its GPS and pause
                // flags are ignored there.
                if (position == 0) {
                    stopViewHolder.stopNumber.setText(resources.getString(R.string.start_number));
                    stopViewHolder.stopIcon.setVisibility(View.VISIBLE);
                    stopViewHolder.stopIcon.setImageDrawable(resources.getDrawable(R.drawable.icon_first_stop));
                    stopViewHolder.stopLabel.setText(resources.getString(R.string.stop));
                    stopViewHolder.layout.setBackgroundColor(resources.getColor(R.color.gray));

                } else {
                    stopViewHolder.stopNumber.setText(String.valueOf(stopItem.getNumber()));

                    // INVISIBLE rather than GONE keeps the icon's space, so rows without GPS keep
                    // the same layout.
                    if (stopItem.hasGps()) {
                        stopViewHolder.stopIcon.setVisibility(View.VISIBLE);
                    } else {
                        stopViewHolder.stopIcon.setVisibility(View.INVISIBLE);
                    }

                    if (stopItem.isPause()) {
                        stopViewHolder.stopIcon.setImageDrawable(resources.getDrawable(R.drawable.icon_pause));
                        stopViewHolder.stopLabel.setText(resources.getString(R.string.pause));
                        // A pause row takes its background from the item's color string through
                        // Color.parseColor, which throws IllegalArgumentException for a string it
                        // cannot parse.
                        stopViewHolder.layout.setBackgroundColor(Color.parseColor(stopItem.getColorCode()));

                    } else {
                        stopViewHolder.stopIcon.setImageDrawable(resources.getDrawable(R.drawable.icon_stop));
                        stopViewHolder.stopLabel.setText(resources.getString(R.string.stop));
                        stopViewHolder.layout.setBackgroundColor(resources.getColor(R.color.gray));
                    }
                }

                stopViewHolder.stopTime.setText(stopItem.getDurationText(resources));
                if (stopItem.getAddress() == null) {
                    stopViewHolder.stopAddress.setText(resources.getString(R.string.unavailable_address));
                } else {
                    stopViewHolder.stopAddress.setText(stopItem.getAddress());
                }

                // The fuelling icon is GONE, not INVISIBLE, so it takes no space when there is no
                // fuel import.
                if (stopItem.hasFuelImport()) {
                    stopViewHolder.stopFuelling.setVisibility(View.VISIBLE);
                } else {
                    stopViewHolder.stopFuelling.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Caches Resources from the parent's context; every bind depends on this field.
        resources = parent.getContext().getResources();

        switch (viewType) {
            case 0: // Drive item
                View driveView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_drive, parent, false);
                return new DriveViewHolder(driveView);
            case 1: // Stop item
                View stopView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_stop, parent, false);
                return new StopViewHolder(stopView);
        }
        // Reached only for a viewType other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    /**
     * Keeps the caller's list itself, not a copy. Each call redraws every row, since no difference
     * between old and new lists is computed.
     */
    public void setItems(List<HistoryEntry> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class StopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rowFG) ConstraintLayout layout;
        @BindView(R.id.stop_icon) ImageView stopIcon;
        @BindView(R.id.stop_fuelling) ImageView stopFuelling;

        @BindView(R.id.stop_number) TextView stopNumber;
        @BindView(R.id.stop_label) TextView stopLabel;
        @BindView(R.id.stop_address) TextView stopAddress;
        @BindView(R.id.stop_time) TextView stopTime;

        public StopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class DriveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.drive_start_time)TextView driveStartTime;
        @BindView(R.id.drive_end_time) TextView driveEndTime;
        @BindView(R.id.drive_start_address) TextView driveStartAddress;
        @BindView(R.id.drive_end_address) TextView driveEndAddress;
        @BindView(R.id.drive_length_distance) TextView driveLengthDistance;
        @BindView(R.id.drive_length_time) TextView driveLengthTime;
        @BindView(R.id.drive_consumption) TextView driveConsumption;
        @BindView(R.id.driver) TextView driver;
        @BindView(R.id.drive_type) TextView driveType;
        @BindView(R.id.separator) TextView separator;
        @BindView(R.id.drive_has_gps_icon) ImageView driveHasGpsIcon;

        public DriveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
