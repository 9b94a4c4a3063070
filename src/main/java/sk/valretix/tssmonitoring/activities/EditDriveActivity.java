/*
 * onCreate injects apiService, reads the entry id from the intent and wires the views. It then
 * calls readDriveBook asynchronously and fills the unit label, the business/private radios, the
 * custom-type spinner and the note from the reply. save sends the form through updateDriveBook and
 * closes the screen only when the API status code is 0. onDestroy always sends releaseDriveLock
 * for the same id. Every failure goes through showError as a cancelable alert, and the screen
 * stays open so the user can retry.
 */
package sk.valretix.tssmonitoring.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.adapters.ItemsAdapter;
import sk.valretix.tssmonitoring.di.ApiService;
import sk.valretix.tssmonitoring.model.Default;
import sk.valretix.tssmonitoring.model.DrivesBookRead.Datum;
import sk.valretix.tssmonitoring.model.DrivesBookRead.DrivesBookRead;
import sk.valretix.tssmonitoring.model.Requests.DefaultRequest;
import sk.valretix.tssmonitoring.model.Requests.DriveBooksRequest;
import sk.valretix.tssproteng.R;

// Edits a drive book entry: business or private, custom drive type and note; holds the entry's lock while open
public class EditDriveActivity extends Activity {

    /**
     * Filled by the app component injection in onCreate, which runs before the read request, save
     * and the lock release that use it.
     */
    ApiService apiService;

    private String id;
    private ItemsAdapter adapter;
    private RadioButton business;
    private RadioButton personal;
    private Spinner customType;
    private EditText note;

    /**
     * The release result is not shown to the user because the activity is already being destroyed.
     * Only transport failures are printed.
     */
    private final Callback<Default> releaseCallback = new Callback<Default>() {
        @Override
        public void onResponse(Call<Default> call, Response<Default> response) {
        }

        @Override
        public void onFailure(Call<Default> call, Throwable t) {
            t.printStackTrace();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_drive);
        ((BaseApp) getApplication()).getAppComponent().injectEditDriveActivity(this);
        // The id from the launching intent keys all three requests: read, update and lock release.
        id = getIntent().getStringExtra("id");
        business = findViewById(R.id.business);
        personal = findViewById(R.id.personal);
        customType = findViewById(R.id.custom_type);
        note = findViewById(R.id.note);
        // The adapter is built before the read request. Its item count decides whether the spinner
        // can be matched to the stored type and whether save sends a custom type at all.
        adapter = new ItemsAdapter(this);
        customType.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        findViewById(R.id.save).setOnClickListener(view -> save());

        apiService.readDriveBook(new DefaultRequest(id)).enqueue(new Callback<DrivesBookRead>() {
            @Override
            public void onResponse(Call<DrivesBookRead> call, Response<DrivesBookRead> response) {
                Datum datum = response.isSuccessful() ? response.body().getResponse().getData() : null;
                // An HTTP failure gives a null datum and a generic message; a server error string
                // is shown as is. Either way the form stays unfilled.
                if (datum == null || datum.getError() != null) {
                    showError(datum == null ? getResources().getString(R.string.unexpected_error) : datum.getError());
                    return;
                }
                ((TextView) findViewById(R.id.unit)).setText(datum.getUnitName() + " " + datum.getUnitECV());
                // The business marker is the literal "bussiness", and save sends the same
                // spelling, so the two must change together. Any other value, including null,
                // checks private.
                business.setChecked(Objects.equals(datum.getDriveType(), "bussiness"));
                personal.setChecked(!business.isChecked());
                // A linear scan over all items. If several share the id the last match wins, and
                // with no match the spinner keeps its default selection.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getItem(i).getId().equals(datum.getDriveCustomTypeId())) {
                        customType.setSelection(i);
                    }
                }
                note.setText(datum.getNote());
            }

            @Override
            public void onFailure(Call<DrivesBookRead> call, Throwable t) {
                // Connectivity is checked at the time of failure to pick between a no-internet
                // message and a generic one.
                showError(getResources().getString(((BaseApp) getApplication()).isNetworkAvailable()
                        ? R.string.unexpected_error : R.string.no_internet));
            }
        });
    }

    /**
     * Builds the update from the current form state, whether or not the initial read succeeded.
     */
    private void save() {
        DriveBooksRequest request = new DriveBooksRequest(id);
        request.setDriveType(business.isChecked() ? "bussiness" : "private");
        // An empty spinner would report an invalid selected position, so in that case no custom
        // type is sent.
        if (adapter.getCount() > 0) {
            request.setCustomDriveType(adapter.getItem(customType.getSelectedItemPosition()).getId());
        }
        request.setNote(note.getText().toString());
        apiService.updateDriveBook(request).enqueue(new Callback<Default>() {
            @Override
            public void onResponse(Call<Default> call, Response<Default> response) {
                // Success needs both an HTTP success and an API status code of 0. Anything else
                // shows an alert and keeps the screen open.
                if (response.isSuccessful() && response.body().getResponse().getStatus().getCode() == 0) {
                    finish();
                } else {
                    showError(getResources().getString(R.string.unexpected_error));
                }
            }

            @Override
            public void onFailure(Call<Default> call, Throwable t) {
                showError(getResources().getString(((BaseApp) getApplication()).isNetworkAvailable()
                        ? R.string.unexpected_error : R.string.no_internet));
            }
        });
    }

    /**
     * A cancelable alert whose single OK button only dismisses it.
     */
    private void showError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        builder.setCancelable(true);
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after a failed read. The call is enqueued, so the reply
        // can arrive after the activity is gone.
        apiService.releaseDriveLock(new DefaultRequest(id)).enqueue(releaseCallback);
    }
}
