package sk.valretix.tssmonitoring.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.d_2;

import sk.valretix.tssproteng.R;

public class UpdateActivity_ViewBinding implements Unbinder {

    public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
        View temp = d_2.d(source, R.id.not_update_button, "field 'notUpdateButton' and method 'onNotUpdateButtonClicked'");
        target.notUpdateButton = d_2.b(temp, R.id.not_update_button, "field 'notUpdateButton'", TextView.class);
        temp.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onNotUpdateButtonClicked();
            }
        });
        d_2.d(source, R.id.update_button, "method 'onUpdateButtonClicked'").setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onUpdateButtonClicked();
            }
        });
    }
}
