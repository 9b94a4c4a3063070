package sk.valretix.tssmonitoring.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import sk.valretix.tssproteng.R;

public class HistoryAdapter$StopViewHolder_ViewBinding implements Unbinder {
    public HistoryAdapter$StopViewHolder_ViewBinding(HistoryAdapter.StopViewHolder target, View source) {
        target.layout = butterknife.b.d_2.e(source, R.id.rowFG, "field 'layout'", ConstraintLayout.class);
        target.stopIcon = butterknife.b.d_2.e(source, R.id.stop_icon, "field 'stopIcon'", ImageView.class);
        target.stopFuelling = butterknife.b.d_2.e(source, R.id.stop_fuelling, "field 'stopFuelling'", ImageView.class);
        target.stopNumber = butterknife.b.d_2.e(source, R.id.stop_number, "field 'stopNumber'", TextView.class);
        target.stopLabel = butterknife.b.d_2.e(source, R.id.stop_label, "field 'stopLabel'", TextView.class);
        target.stopAddress = butterknife.b.d_2.e(source, R.id.stop_address, "field 'stopAddress'", TextView.class);
        target.stopTime = butterknife.b.d_2.e(source, R.id.stop_time, "field 'stopTime'", TextView.class);
    }
}
