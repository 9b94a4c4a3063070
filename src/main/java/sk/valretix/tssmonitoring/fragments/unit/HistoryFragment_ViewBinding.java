/*
 * Wires HistoryFragment's annotated views to the inflated history layout, forwards their clicks to
 * its handlers, and releases both in unbind. Four views get a debouncing click listener and are
 * also kept in private fields, so unbind can detach the listeners after nulling the fragment's own
 * fields. The date header calls goToMonthDisplay, both arrows call moveDate with the clicked view,
 * and the summary row calls selectSummary.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class HistoryFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; a second unbind then throws.
     */
    private HistoryFragment target;

    /**
     * Stored so unbind can still reach this view after target's fields have been cleared.
     */
    private View viewHistoryDateDisplay;

    private View viewHistoryPrevButton;

    private View viewHistoryNextButton;

    private View viewSummary;

    public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
        this.target = target;

        // Each required lookup throws, with the quoted description in the message, if the id is
        // absent or the view is of another type.
        View view = Utils.findRequiredView(source, R.id.history_date_display, "field 'historyDateDisplay' and method 'goToMonthDisplay'");
        target.historyDateDisplay = Utils.castView(view, R.id.history_date_display, "field 'historyDateDisplay'", TextView.class);
        viewHistoryDateDisplay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goToMonthDisplay();
            }
        });
        // Both arrows go to moveDate, which switches on the clicked view's id to pick the
        // direction.
        view = Utils.findRequiredView(source, R.id.history_prev_button, "field 'historyPrevButton' and method 'moveDate'");
        target.historyPrevButton = Utils.castView(view, R.id.history_prev_button, "field 'historyPrevButton'", LinearLayout.class);
        viewHistoryPrevButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.moveDate(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.history_next_button, "field 'historyNextButton' and method 'moveDate'");
        target.historyNextButton = Utils.castView(view, R.id.history_next_button, "field 'historyNextButton'", LinearLayout.class);
        viewHistoryNextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.moveDate(clicked);
            }
        });
        // These views are bound without listeners, so there is no stored View to clean up for
        // them.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.consumption = Utils.findRequiredViewAsType(source, R.id.consumption, "field 'consumption'", TextView.class);
        view = Utils.findRequiredView(source, R.id.summary, "field 'summary' and method 'selectSummary'");
        target.summary = Utils.castView(view, R.id.summary, "field 'summary'", ConstraintLayout.class);
        viewSummary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectSummary();
            }
        });
        target.summaryIcon = Utils.findRequiredViewAsType(source, R.id.summary_icon, "field 'summaryIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local before nulling the field lets the clears below still reach
        // the fragment.
        HistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.historyDateDisplay = null;
        target.historyPrevButton = null;
        target.historyNextButton = null;
        target.list = null;
        target.total = null;
        target.consumption = null;
        target.summary = null;
        target.summaryIcon = null;

        // Listeners are detached through the saved Views, since target's fields are already null
        // at this point.
        viewHistoryDateDisplay.setOnClickListener(null);
        viewHistoryDateDisplay = null;
        viewHistoryPrevButton.setOnClickListener(null);
        viewHistoryPrevButton = null;
        viewHistoryNextButton.setOnClickListener(null);
        viewHistoryNextButton = null;
        viewSummary.setOnClickListener(null);
        viewSummary = null;
    }
}
