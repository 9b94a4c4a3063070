/*
 * Connects a HistoryAdapter drive row holder to its inflated layout. The constructor finds eleven
 * views by id and stores them in the holder's fields: start and end times and addresses, distance,
 * duration, consumption, driver, drive type, separator and GPS icon. unbind sets every field back
 * to null and refuses a second call.
 */
package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class HistoryAdapter$DriveViewHolder_ViewBinding implements Unbinder {
    private HistoryAdapter.DriveViewHolder target;

    public HistoryAdapter$DriveViewHolder_ViewBinding(HistoryAdapter.DriveViewHolder target, View source) {
        this.target = target;
        // Each lookup fails at once if the row layout lacks the id or the view is of another type
        // than the one requested. A layout change must therefore keep all these ids and types.
        target.driveStartTime = Utils.findRequiredViewAsType(source, R.id.drive_start_time, "field 'driveStartTime'", TextView.class);
        target.driveEndTime = Utils.findRequiredViewAsType(source, R.id.drive_end_time, "field 'driveEndTime'", TextView.class);
        target.driveStartAddress = Utils.findRequiredViewAsType(source, R.id.drive_start_address, "field 'driveStartAddress'", TextView.class);
        target.driveEndAddress = Utils.findRequiredViewAsType(source, R.id.drive_end_address, "field 'driveEndAddress'", TextView.class);
        target.driveLengthDistance = Utils.findRequiredViewAsType(source, R.id.drive_length_distance, "field 'driveLengthDistance'", TextView.class);
        target.driveLengthTime = Utils.findRequiredViewAsType(source, R.id.drive_length_time, "field 'driveLengthTime'", TextView.class);
        target.driveConsumption = Utils.findRequiredViewAsType(source, R.id.drive_consumption, "field 'driveConsumption'", TextView.class);
        target.driver = Utils.findRequiredViewAsType(source, R.id.driver, "field 'driver'", TextView.class);
        target.driveType = Utils.findRequiredViewAsType(source, R.id.drive_type, "field 'driveType'", TextView.class);
        // separator is looked up as a TextView, so the layout's separator view must be one.
        target.separator = Utils.findRequiredViewAsType(source, R.id.separator, "field 'separator'", TextView.class);
        // driveHasGpsIcon is the only ImageView; the other ten views are TextViews.
        target.driveHasGpsIcon = Utils.findRequiredViewAsType(source, R.id.drive_has_gps_icon, "field 'driveHasGpsIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        HistoryAdapter.DriveViewHolder target = this.target;
        // The target is cleared before the fields, so a repeated unbind reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field keeps the holder from referencing the row's views after unbinding.
        target.driveStartTime = null;
        target.driveEndTime = null;
        target.driveStartAddress = null;
        target.driveEndAddress = null;
        target.driveLengthDistance = null;
        target.driveLengthTime = null;
        target.driveConsumption = null;
        target.driver = null;
        target.driveType = null;
        target.separator = null;
        target.driveHasGpsIcon = null;
    }
}
