/*
 * Lets the user record a fuelling for the unit shown in UnitActivity and lists that unit's past
 * fuellings. onCreateView binds the views and injects apiService. It also seeds the calendar from
 * the shared "TIME" value, stores the "ADDRESS" value and sets up the loading dialog and picker
 * listeners. onActivityCreated then depends on that state to fill the date and time labels and to
 * start paging the fuelling list. It also picks the initial fuel type, currency and quantity unit.
 * Those three choices are stored as list indexes in view tags. The change methods cycle through
 * them, and addFuelling turns them into ids in the request sent to the server.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import shared.data.store.holder.DataHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.entities.DriveType;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.adapters.FuelingsAdapter;
import sk.valretix.tssmonitoring.adapters.FuelingsDataSourceFactory;
import sk.valretix.tssmonitoring.di.ApiService;
import sk.valretix.tssmonitoring.model.Default;
import sk.valretix.tssmonitoring.model.Fuelings.Fueling;
import sk.valretix.tssmonitoring.model.Requests.FuellingRequest;
import sk.valretix.tssmonitoring.model.UnitInformation.SearchInfo;
import sk.valretix.tssmonitoring.utils.DividerItemDecoration;
import sk.valretix.tssproteng.R;

public class FuellingFragment extends Fragment {

    private BaseApp app;
    /**
     * Single source of the fuelling date and time. The pickers write into it, and both labels and
     * the request are formatted from it.
     */
    private Calendar calendar;
    private Dialog loadingDialog;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private TimePickerDialog.OnTimeSetListener timeSetListener;
    private UnitActivity activity;
    /**
     * Paged fuelling history; observed with this fragment as owner, so updates stop when the
     * fragment's lifecycle ends.
     */
    private LiveData<PagedList<Fueling>> fuelingsLiveData;
    private SearchInfo searchInfo;
    private String address;
    private FuelingsAdapter fuelingsAdapter;
    /**
     * Kept so a successful submit can invalidate the current data source and make the list reload.
     */
    private FuelingsDataSourceFactory fuelingsFactory;

    @BindView(R.id.dateSelector)
    TextView dateSelector;
    @BindView(R.id.timeSelector)
    TextView timeSelector;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.quantity)
    EditText quantity;
    @BindView(R.id.fuel)
    TextView fuel;
    @BindView(R.id.quantity_title)
    TextView quantityTitle;
    @BindView(R.id.quantity_shortcut)
    TextView quantityShortcut;
    @BindView(R.id.price_shortcut)
    TextView priceShortcut;
    @BindView(R.id.fuelings_list)
    RecyclerView fuelingsList;
    @BindView(R.id.full)
    CheckBox full;

    /**
     * Not bound to a view; it is filled by injectFuellingFragment in onCreateView before any click
     * can use it.
     */
    ApiService apiService;

    private void updateDate() {
        // Uses a full day name and the default locale's day names, for example a label like
        // "Monday 3.2.2025" in an English locale.
        dateSelector.setText(new SimpleDateFormat("EEEE d.M.yyyy").format(calendar.getTime()));
    }

    private void updateTime() {
        timeSelector.setText(new SimpleDateFormat("HH:mm").format(calendar.getTime()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        updateDate();
        updateTime();

        fuelingsAdapter = new FuelingsAdapter();
        fuelingsList.setAdapter(fuelingsAdapter);
        fuelingsList.setLayoutManager(new LinearLayoutManager(activity));

        fuelingsList.addItemDecoration(new DividerItemDecoration(app, R.drawable.line_divider_fuelling));

        // Pages of 10 fuellings are loaded as the list scrolls.
        final PagedList.Config config = (new PagedList.Config.Builder()).setPageSize(10).build();

        fuelingsFactory = new FuelingsDataSourceFactory(app, activity.getViewModel().getUnitId());
        fuelingsLiveData = (new LivePagedListBuilder<>(fuelingsFactory, config)).build();
        fuelingsLiveData.observe(this, fuelingsAdapter::submitList);

        List<DriveType> fuelTypes = app.getFuelTypes();
        // Selects the fuel type whose id matches the unit's product id. If several match, the last
        // one wins; if none match, index 0 is used. The tag stays null when the list is null or
        // empty.
        if(fuelTypes != null && !app.getFuelTypes().isEmpty()){
            int tag = 0;
            for(int i = 0; i < app.getFuelTypes().size(); i++){
                if(app.getFuelTypes().get(i).getId().equals(searchInfo.getProductId())){
                    tag = i;
                }
            }
            fuel.setTag(tag);
            fuel.setText(app.getFuelTypes().get(tag).getName());
        }

        List<DriveType> currencies = app.getCurrencies();
        if(currencies != null && !app.getCurrencies().isEmpty()){
            int tag = 0;
            for(int i = 0; i < app.getCurrencies().size(); i++){
                // Defaults to the currency named "€" when present, otherwise to the first entry.
                if("€".equals(app.getCurrencies().get(i).getName())){
                    tag = i;
                }
            }
            priceShortcut.setTag(tag);
            priceShortcut.setText(app.getCurrencies().get(tag).getShortcut());
        }

        List<DriveType> quantityUnits = app.getQuantityUnits();
        if(quantityUnits != null && !app.getQuantityUnits().isEmpty()){
            int tag = 0;
            for(int i = 0; i < app.getQuantityUnits().size(); i++){
                // Defaults to the quantity unit named "l". Note that the index is stored on
                // quantityTitle, while the text goes on quantityShortcut.
                if("l".equals(app.getQuantityUnits().get(i).getName())){
                    tag = i;
                }
            }
            quantityTitle.setTag(tag);
            quantityShortcut.setText(app.getQuantityUnits().get(tag).getShortcut());
        }
    }

    @OnClick(R.id.add_fuelling_button)
    public void addFuelling(){
        // Rejects empty text or the exact string "0" in either field before checking that all
        // three selections exist.
        if(price.getText().toString().isEmpty() || price.getText().toString().equals("0") ||
                quantity.getText().toString().isEmpty() || quantity.getText().toString().equals("0")){
            Toast.makeText(app, activity.getResources().getString(R.string.error_fuelling_zero), Toast.LENGTH_SHORT).show();
        }
        else if(fuel.getTag() == null || priceShortcut.getTag() == null || quantityTitle.getTag() == null){
            Toast.makeText(app, activity.getResources().getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show();
        }
        else {
            // The dialog cannot be cancelled, so it stays up until one of the callbacks below
            // dismisses it.
            loadingDialog.show();
            // The integer tags are used as indexes into the app's lists, so those lists must be
            // the same ones the tags were chosen from. The calendar is sent twice, once as
            // "yyyy-MM-dd HH:mm:ss" followed by " 02" and once as "yyyyMMddHHmm". A missing
            // address falls back to the "unknown" string, and the checkbox becomes 1 or 0.
            FuellingRequest fuellingRequest = new FuellingRequest(activity.getViewModel().getUnitId(),
                    app.getCurrencies().get((Integer) priceShortcut.getTag()).getId(),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime()) + " 02",
                    new SimpleDateFormat("yyyyMMddHHmm").format(calendar.getTime()),
                    price.getText().toString(),
                    app.getFuelTypes().get((Integer) fuel.getTag()).getId(),
                    quantity.getText().toString(),
                    app.getQuantityUnits().get((Integer) quantityTitle.getTag()).getId(),
                    address != null ? address : getResources().getString(R.string.unknown),
                    full.isChecked() ? 1 : 0);

            apiService.createFuelling(fuellingRequest).enqueue(new Callback<Default>() {
                @Override
                public void onResponse(Call<Default> call, Response<Default> response) {
                    if (response.isSuccessful()) {
                        Default defaultResponse = response.body();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // Status code 0 invalidates the current data source, so the paged list
                        // reloads and includes the new entry.
                        if (defaultResponse.getResponse().getStatus().getCode() == 0) {
                            fuelingsFactory.dataSourceLiveData.getValue().invalidate();
                            builder.setTitle(getResources().getString(R.string.authorization_error));
                        } else {
                            builder.setMessage(getResources().getString(R.string.unexpected_error));
                        }
                        builder.setPositiveButton("OK", null);
                        builder.setCancelable(true);
                        builder.create().show();
                        loadingDialog.dismiss();
                    } else {
                        loadingDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // A 403 response gets its own title and detail; any other HTTP failure
                        // shows the generic error.
                        if (response.raw().code() == 403) {
                            builder.setTitle(getResources().getString(R.string.forbidden));
                            builder.setMessage(getResources().getString(R.string.forbidden_detail));
                        } else {
                            builder.setMessage(getResources().getString(R.string.unexpected_error));
                        }
                        builder.setPositiveButton("OK", null);
                        builder.setCancelable(true);
                        builder.create().show();
                    }
                }

                @Override
                public void onFailure(Call<Default> call, Throwable t) {
                    loadingDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // A failure while the network is reachable is shown as unexpected and its
                    // stack trace is printed; without network, the user gets the no-internet
                    // message.
                    if (app.isNetworkAvailable()) {
                        builder.setMessage(getResources().getString(R.string.unexpected_error));
                        t.printStackTrace();
                    } else {
                        builder.setMessage(getResources().getString(R.string.no_internet));
                    }
                    builder.setPositiveButton("OK", null);
                    builder.setCancelable(true);
                    builder.create().show();

                }
            });
        }
    }

    @OnClick({R.id.price_shortcut, R.id.price_title})
    public void changeCurrency(){
        if(app.getCurrencies() == null || app.getCurrencies().isEmpty())return;
        List<DriveType> currencies = app.getCurrencies();
        // Advances the currency index and wraps to the start. With three currencies, tag 2 becomes
        // 3, which is reset to 0. A null tag starts at 0.
        int tag = priceShortcut.getTag() == null ? 0 : (int)priceShortcut.getTag()+1;
        if(tag == currencies.size()) tag = 0;
        priceShortcut.setTag(tag);
        priceShortcut.setText(app.getCurrencies().get(tag).getShortcut());
    }
    @OnClick({R.id.fuel, R.id.fuel_title})
    public void changeFuel(){
        if(app.getFuelTypes() == null || app.getFuelTypes().isEmpty())return;
        List<DriveType> fuelTypes = app.getFuelTypes();
        // Same cycling as changeCurrency, applied to fuel types and shown by name.
        int tag = fuel.getTag() == null ? 0 : (int)fuel.getTag()+1;
        if(tag == fuelTypes.size()) tag = 0;
        fuel.setTag(tag);
        fuel.setText(app.getFuelTypes().get(tag).getName());
    }
    @OnClick({R.id.quantity_title, R.id.quantity_shortcut})
    public void changeQuantity(){
        if(app.getQuantityUnits() == null || app.getQuantityUnits().isEmpty())return;
        List<DriveType> quantityUnits = app.getQuantityUnits();
        // Same cycling, with the index kept on quantityTitle and the shortcut shown on
        // quantityShortcut.
        int tag = quantityTitle.getTag() == null ? 0 : (int)quantityTitle.getTag()+1;
        if(tag == quantityUnits.size()) tag = 0;
        quantityTitle.setTag(tag);
        quantityShortcut.setText(app.getQuantityUnits().get(tag).getShortcut());
    }

    @OnFocusChange({R.id.price, R.id.quantity})
    public void insertValues(View view, boolean hasFocus) {
        // Each time price or quantity gains focus, its current text is erased, so returning to a
        // field discards what was typed there.
        if(hasFocus) {
            switch (view.getId()) {
                case R.id.price:
                    price.setText("");
                    break;
                case R.id.quantity:
                    quantity.setText("");
                    break;
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fuelling, container, false);

        ButterKnife.bind(this, rootView);

        activity = (UnitActivity) getActivity();
        // activity must be a UnitActivity whose application is a BaseApp; the casts fail
        // otherwise.
        app = (BaseApp) activity.getApplicationContext();
        app.getAppComponent().injectFuellingFragment(this);
        calendar = Calendar.getInstance();

        address = (String) DataHolder.getInstance().get("ADDRESS");
        // "TIME" is read as seconds. Multiplying by 1000L widens to long first, so for example
        // 2,000,000,000 seconds becomes 2,000,000,000,000 ms without int overflow. A null or 0
        // value keeps the current time.
        Integer time = (Integer) DataHolder.getInstance().get("TIME");
        if(time != null && time != 0){
            Date date = new Date(time * 1000L);
            calendar.setTime(date);
        }

        // Read here because onActivityCreated uses its product id to choose the initial fuel type.
        searchInfo = activity.getSearchInfo();

        loadingDialog = new Dialog(activity);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.pop_out_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        // The picker's month is zero-based, the same as Calendar.MONTH, so it is stored unchanged.
        dateSetListener = (view, year, month, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDate();
        };

        timeSetListener = (timePicker, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            // Seconds are reset so the submitted "HH:mm:ss" time ends in ":00" after the user
            // picks a time.
            calendar.set(Calendar.SECOND, 0);
            updateTime();
        };

        return rootView;
    }

    @OnClick({R.id.dateSelector, R.id.timeSelector})
    public void selectDateOrTime(View view){
        switch (view.getId()){
            case R.id.dateSelector:
                // Both pickers open at the calendar's current value; the time picker uses 24-hour
                // mode.
                new DatePickerDialog(activity, dateSetListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.timeSelector:
                new TimePickerDialog(activity, timeSetListener, calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE), true).show();
                break;
        }
    }
}
