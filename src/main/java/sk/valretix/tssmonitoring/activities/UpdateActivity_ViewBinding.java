/*
 * Wires UpdateActivity's two buttons to its click handlers and stores the skip button in the
 * notUpdateButton field. unbind clears that field and both listeners, and throws if it runs a
 * second time.
 */
package sk.valretix.tssmonitoring.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class UpdateActivity_ViewBinding implements Unbinder {
    private UpdateActivity target;
    private View viewNotUpdateButton;
    private View viewUpdateButton;

    public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
        this.target = target;
        // A single lookup of the skip button feeds both the activity field and the click target.
        View temp = Utils.findRequiredView(source, R.id.not_update_button, "field 'notUpdateButton' and method 'onNotUpdateButtonClicked'");
        target.notUpdateButton = Utils.castView(temp, R.id.not_update_button, "field 'notUpdateButton'", TextView.class);
        viewNotUpdateButton = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNotUpdateButtonClicked();
            }
        });
        // The update button is only a click target. It gets no activity field, just a saved
        // reference so unbind can detach its listener.
        viewUpdateButton = Utils.findRequiredView(source, R.id.update_button, "method 'onUpdateButtonClicked'");
        viewUpdateButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUpdateButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateActivity target = this.target;
        // Fails fast on a second call instead of working on references that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notUpdateButton = null;

        // Removing the listeners stops the buttons from calling into the activity after unbinding.
        viewNotUpdateButton.setOnClickListener(null);
        viewNotUpdateButton = null;
        viewUpdateButton.setOnClickListener(null);
        viewUpdateButton = null;
    }
}
