package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import sk.valretix.tssproteng.R;

public class HistoryAdapter$DriveViewHolder_ViewBinding implements Unbinder {
    public HistoryAdapter$DriveViewHolder_ViewBinding(HistoryAdapter.DriveViewHolder target, View source) {
        target.driveStartTime = butterknife.b.d_2.e(source, R.id.drive_start_time, "field 'driveStartTime'", TextView.class);
        target.driveEndTime = butterknife.b.d_2.e(source, R.id.drive_end_time, "field 'driveEndTime'", TextView.class);
        target.driveStartAddress = butterknife.b.d_2.e(source, R.id.drive_start_address, "field 'driveStartAddress'", TextView.class);
        target.driveEndAddress = butterknife.b.d_2.e(source, R.id.drive_end_address, "field 'driveEndAddress'", TextView.class);
        target.driveLengthDistance = butterknife.b.d_2.e(source, R.id.drive_length_distance, "field 'driveLengthDistance'", TextView.class);
        target.driveLengthTime = butterknife.b.d_2.e(source, R.id.drive_length_time, "field 'driveLengthTime'", TextView.class);
        target.driveConsumption = butterknife.b.d_2.e(source, R.id.drive_consumption, "field 'driveConsumption'", TextView.class);
        target.driver = butterknife.b.d_2.e(source, R.id.driver, "field 'driver'", TextView.class);
        target.driveType = butterknife.b.d_2.e(source, R.id.drive_type, "field 'driveType'", TextView.class);
        target.separator = butterknife.b.d_2.e(source, R.id.separator, "field 'separator'", TextView.class);
        target.driveHasGpsIcon = butterknife.b.d_2.e(source, R.id.drive_has_gps_icon, "field 'driveHasGpsIcon'", ImageView.class);
    }
}
