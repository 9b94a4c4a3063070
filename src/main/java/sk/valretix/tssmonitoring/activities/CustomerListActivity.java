/*
 * Lists the customer entries held by the application object and flips each entry's checked flag
 * when its row is tapped. The screen keeps no state of its own and closes on back.
 */
package sk.valretix.tssmonitoring.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.adapters.CustomerListAdapter;
import sk.valretix.tssmonitoring.entities.Customer2;
import sk.valretix.tssproteng.R;

// Ticks the customers' centres whose units the unit list shows
public class CustomerListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        // The flags are set on the Customer2 objects the adapter returns, and this screen saves
        // nothing itself.
        CustomerListAdapter adapter = new CustomerListAdapter(((BaseApp) getApplication()).getCustomers());
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Customer2 customer = adapter.getItem(position);
            // The flag flips on every tap, and notifyDataSetChanged then redraws the rows so the
            // tick matches the new value.
            customer.setChecked(!customer.isChecked());
            adapter.notifyDataSetChanged();
        });
    }
}
