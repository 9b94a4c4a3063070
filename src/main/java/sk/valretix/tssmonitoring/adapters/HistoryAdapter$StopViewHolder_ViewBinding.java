/*
 * Connects a HistoryAdapter stop row holder to its inflated layout. The constructor finds the
 * row's root layout, two icons and four text views by id and stores them in the holder. unbind
 * clears them all and may run only once.
 */
package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class HistoryAdapter$StopViewHolder_ViewBinding implements Unbinder {
    private HistoryAdapter.StopViewHolder target;

    public HistoryAdapter$StopViewHolder_ViewBinding(HistoryAdapter.StopViewHolder target, View source) {
        this.target = target;
        // The row's ConstraintLayout is found under id rowFG and kept as layout; HistoryAdapter
        // sets its background per stop.
        target.layout = Utils.findRequiredViewAsType(source, R.id.rowFG, "field 'layout'", ConstraintLayout.class);
        // stopIcon and stopFuelling are ImageViews; the remaining four views are TextViews. Every
        // lookup fails at once on a missing id or a wrong type.
        target.stopIcon = Utils.findRequiredViewAsType(source, R.id.stop_icon, "field 'stopIcon'", ImageView.class);
        target.stopFuelling = Utils.findRequiredViewAsType(source, R.id.stop_fuelling, "field 'stopFuelling'", ImageView.class);
        target.stopNumber = Utils.findRequiredViewAsType(source, R.id.stop_number, "field 'stopNumber'", TextView.class);
        target.stopLabel = Utils.findRequiredViewAsType(source, R.id.stop_label, "field 'stopLabel'", TextView.class);
        target.stopAddress = Utils.findRequiredViewAsType(source, R.id.stop_address, "field 'stopAddress'", TextView.class);
        target.stopTime = Utils.findRequiredViewAsType(source, R.id.stop_time, "field 'stopTime'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryAdapter.StopViewHolder target = this.target;
        // The first unbind clears the target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.layout = null;
        target.stopIcon = null;
        target.stopFuelling = null;
        target.stopNumber = null;
        target.stopLabel = null;
        target.stopAddress = null;
        target.stopTime = null;
    }
}
