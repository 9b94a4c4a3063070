/*
 * Main screen of the monitoring app. It loads the signed-in user, a chain of code books and the
 * live unit list through ApiService, then shows the units grouped by customer and center in a
 * pager, with a drawer of modules. onCreate shows a blocking loading dialog, sets the refreshing
 * flag and calls loadUser, so the periodic refresh started in onResume does nothing until
 * loadDriveTypes clears that flag. Code books are fetched one after another (quantities, products,
 * currencies, drive types), and each is stored on BaseApp before the next request starts.
 * buildUnitList combines the fetched units with the customer tree on BaseApp, the search text and
 * the state filter, and every change to these is pushed to the pager with updateItems. Each failed
 * code-book or user request dismisses the loading dialog and shows an error dialog instead of
 * going on.
 */
package sk.valretix.tssmonitoring.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.entities.Customer2;
import sk.valretix.tssmonitoring.entities.DriveType;
import sk.valretix.tssmonitoring.entities.NotificationsViewModel;
import sk.valretix.tssmonitoring.entities.UnitGroupHeader;
import sk.valretix.tssmonitoring.adapters.ModuleAdapter;
import sk.valretix.tssmonitoring.di.ApiService;
import sk.valretix.tssmonitoring.model.Currencies.Currencies;
import sk.valretix.tssmonitoring.model.Currencies.Datum;
import sk.valretix.tssmonitoring.model.DriveTypes.DriveTypes;
import sk.valretix.tssmonitoring.model.Products.Products;
import sk.valretix.tssmonitoring.model.Quantities.Quantities;
import sk.valretix.tssmonitoring.model.Requests.FirebaseRequest;
import sk.valretix.tssmonitoring.model.Units.OnlineIndex;
import sk.valretix.tssmonitoring.model.UserInfo.Center;
import sk.valretix.tssmonitoring.model.UserInfo.Customer;
import sk.valretix.tssmonitoring.model.UserInfo.Module;
import sk.valretix.tssmonitoring.model.UserInfo.Permission;
import sk.valretix.tssmonitoring.model.UserInfo.User;
import sk.valretix.tssmonitoring.model.UserInfo.UsersMe;
import sk.valretix.tssmonitoring.utils.UnitsPagerAdapter;
import sk.valretix.tssproteng.R;

public class MainActivity extends FragmentActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.badge)
    TextView badge;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menu_button)
    ImageView menuButton;
    @BindView(R.id.units_offline)
    ImageView unitsOffline;
    @BindView(R.id.units_online)
    ImageView unitsOnline;
    @BindView(R.id.units_all)
    ImageView unitsAll;
    @BindView(R.id.units_disabled)
    ImageView unitsDisabled;

    @BindView(R.id.customer_list)
    ImageView customerList;

    /**
     * Blocking, non-cancelable spinner built in onCreate; the request callbacks dismiss it on
     * failure or once units arrive, and logout shows it again.
     */
    Dialog loadingDialog;

    SharedPreferences preferences;
    /**
     * Built by loadUser from the user's modules plus two local entries; the list view has no
     * adapter, so no item can be clicked, until that response is handled.
     */
    private ModuleAdapter moduleAdapter;
    /**
     * Created once in onCreate; every rebuild of the filtered list is pushed into it via
     * updateItems rather than by making a new adapter.
     */
    private UnitsPagerAdapter pagerAdapter;

    /**
     * Assigned nowhere in this class, so every request relies on injectMainActivity in onCreate
     * having set it.
     */
    ApiService apiService;

    /**
     * Latest unit snapshot from loadUnits; cleared and refilled on each successful refresh and
     * read by buildUnitList.
     */
    private List<NotificationsViewModel> units = new ArrayList<>();
    // 3 shows all units, other values match the unit state
    private int unitFilter = 3;

    /**
     * Stored lower-cased by setSearchQuery, so the contains() checks in buildUnitList against
     * lower-cased fields are case-insensitive.
     */
    private String searchQuery = "";

    /**
     * Created with the activity on the main thread, so work posted through it runs there; used to
     * move timer ticks and list updates onto the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Exists only while the activity is resumed: onResume creates it, and onPause cancels and
     * nulls it so the next resume can make a new one.
     */
    private Timer refreshTimer;

    /**
     * Guard against overlapping loadUnits calls and against loading units before the code books
     * are ready; onCreate and logout set it, and only the drive-type step and the loadUnits
     * callbacks clear it.
     */
    boolean refreshing = false;

    BaseApp app;
    /**
     * Set by the first back press and reset 2000 ms later; a second press inside that window
     * really leaves.
     */
    boolean backPressedOnce = false;

    /**
     * Third code-book step: fetches currencies for the app language, maps each entry to a
     * DriveType (id, shortcut, localized title), stores them on BaseApp and only then moves on to
     * drive types.
     */
    private void loadCurrencies() {
        apiService.getCurrencies("lang= " + app.getLanguage()).enqueue(new Callback<Currencies>() {
            @Override
            public void onResponse(final Call<Currencies> call, final Response<Currencies> response) {
                // Non-2xx responses are routed into onFailure with an IOException carrying the
                // status, e.g. "HTTP 500", so both paths end in the same dialog.
                if (response.isSuccessful()) {
                    Currencies currencies = response.body();
                    List<DriveType> codeBookEntries = new ArrayList<>();
                    for (Datum datum : currencies.getResponse().getData()) {
                        codeBookEntries.add(new DriveType(datum.getPkCurrencyId(),
                                datum.getShortcut(), datum.getCurrencysLang().getTitle()));
                    }
                    app.setCurrencies(codeBookEntries);
                    loadDriveTypes();
                } else {
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Currencies> call, Throwable t) {
                // The chain stops here: the loading dialog is dismissed and no later code-book or
                // unit request is started from this callback.
                t.printStackTrace();
                loadingDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getResources().getString(R.string.authorization_error));
                // With a network available the failure is reported as unexpected; without one, the
                // no-internet text is shown instead.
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

    /**
     * Fetches the signed-in user and fills BaseApp with profile, permissions, badge and a flat
     * customer tree, then sets up the drawer, the module list and the header views.
     */
    private void loadUser() {
        apiService.getMe().enqueue(new Callback<UsersMe>() {
            @Override
            public void onResponse(final Call<UsersMe> call, final Response<UsersMe> response) {
                if (response.isSuccessful()) {
                    final UsersMe usersMe = response.body();
                    if (usersMe != null) {
                        // Builds a flattened tree in display order: each customer at level 0,
                        // followed by its centers at level 1 and their children at level 2.
                        // Example: customer A with center C holding child D gives [A/0, C/1, D/2].
                        // Every entry starts checked.
                        ArrayList<Customer2> customers = new ArrayList<>();
                        if (usersMe.getUserResponse().getUserData().getUser().getCustomersList() != null) {
                            for (Customer customer : usersMe.getUserResponse().getUserData().getUser().getCustomersList()) {
                                if (customer != null) {
                                    customers.add(new Customer2(customer.getCustomerId(), customer.getName(), 0, true));
                                    if (customer.getData() != null) {
                                        addCenters(customers, customer.getData());
                                    }
                                }
                            }
                        } else if (usersMe.getUserResponse().getUserData().getUser().getCenterList() != null) {
                            addCenters(customers, usersMe.getUserResponse().getUserData().getUser().getCenterList());
                        }


                        final User user = usersMe.getUserResponse().getUserData().getUser();
                        app.getUserInfo().setName(user.getName());
                        app.getUserInfo().setUsername(user.getUsername());
                        app.getUserInfo().setCustomerName(user.getCustomerName());
                        app.getUserInfo().setInfo(user.getContent().getInfo());
                        app.getUserInfo().setPermissions(user.getPermissions());
                        app.getUserInfo().setBadge(user.getBadge());

                        // The shared list on BaseApp is cleared and refilled rather than replaced;
                        // buildUnitList reads it from there.
                        app.getCustomers().clear();
                        app.getCustomers().addAll(customers);


                        // A badge of 0 hides the counter; any other value is shown as its number.
                        if (app.getUserInfo().getBadge() == 0) {
                            badge.setVisibility(View.GONE);
                        } else {
                            badge.setVisibility(View.VISIBLE);
                            badge.setText(String.valueOf(user.getBadge()));
                        }


                        // Without the ONLINE permission the drawer is locked open;
                        // setMapMode(false) later sets it to unlocked, which replaces this mode.
                        if (!app.getUserInfo().getPermissions().contains(Permission.ONLINE)) {
                            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                        }

                        // Copies the server modules, so the two local entries added below go only
                        // into the adapter list and not into user.getModules().
                        List<Module> modules = new ArrayList<>(user.getModules());
                        modules.add(new Module(getResources().getString(R.string.pass_change), R.drawable.icon_key,
                                new Intent(app, PasswordChangeActivity.class)));
                        modules.add(new Module(getResources().getString(R.string.about_app), R.drawable.icon_info,
                                new Intent(app, AboutAppActivity.class)));

                        moduleAdapter = new ModuleAdapter(modules);
                        listView.setAdapter(moduleAdapter);

                        // Opens the first server module whose id equals moduleAutoOpenId in
                        // ModuleActivity; the local entries are never candidates because the loop
                        // walks user.getModules().
                        if (user.getModuleAutoOpenId() != null) {
                            for (Module module : user.getModules()) {
                                if (user.getModuleAutoOpenId().equals(module.getId())) {
                                    Intent intent = new Intent(app, ModuleActivity.class);
                                    intent.putExtra("url", module.getUrl());
                                    startActivity(intent);
                                    break;
                                }
                            }

                        }

                    // A reset flag of "1" opens the password change screen with the username as an
                    // extra and closes this activity, so in that case no device token is sent.
                    if ("1".equals(usersMe.getUserResponse().getUserData().getUser().getResetPassword())) {
                        Intent intent = new Intent(app, PasswordChangeActivity.class);
                        intent.putExtra("username", app.getUserInfo().getUsername());
                        startActivity(intent);
                        finish();
                    } else {
                        // The customer-list button is hidden when the user has neither customers
                        // nor centers.
                        if (app.getCustomers().isEmpty()) {
                            customerList.setVisibility(View.GONE);
                        } else {
                            customerList.setVisibility(View.VISIBLE);
                        }
                        username.setText(app.getUserInfo().getName());
                        login.setText(app.getUserInfo().getUsername());


                        // The device is registered only after a successful user load and only when
                        // no password reset is required.
                        sendDeviceToken();
                    }
                    }
                } else {
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<UsersMe> call, Throwable t) {
                t.printStackTrace();
                loadingDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getResources().getString(R.string.authorization_error));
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

    /**
     * Fourth and last code-book step: drive types are stored with a null shortcut, then refreshing
     * is cleared and loadUnits is called, which gives the first unit load and lets the timer
     * refreshes through.
     */
    private void loadDriveTypes() {
        apiService.getDriveTypes().enqueue(new Callback<DriveTypes>() {
            @Override
            public void onResponse(final Call<DriveTypes> call, final Response<DriveTypes> response) {
                if (response.isSuccessful()) {
                    DriveTypes driveTypes = response.body();
                    List<DriveType> codeBookEntries = new ArrayList<>();
                    for (sk.valretix.tssmonitoring.model.DriveTypes.Datum datum : driveTypes.getResponse().getData()) {
                        codeBookEntries.add(new DriveType(datum.getPkDriveCustomTypeId(),
                                null, datum.getTitle()));
                    }
                    app.setDriveTypes(codeBookEntries);

                    // Must be cleared before loadUnits, which returns at once while refreshing is
                    // true; onCreate set it, so timer ticks before this point were skipped.
                    refreshing = false;
                    loadUnits();
                } else {
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<DriveTypes> call, Throwable t) {
                t.printStackTrace();
                loadingDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getResources().getString(R.string.authorization_error));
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

    /**
     * Second code-book step: products for the app language, stored on BaseApp as fuel types,
     * followed by loadCurrencies.
     */
    private void loadProducts() {

        apiService.getProducts("lang= " + app.getLanguage()).enqueue(new Callback<Products>() {
            @Override
            public void onResponse(final Call<Products> call, final Response<Products> response) {
                if (response.isSuccessful()) {
                    final Products products = response.body();
                    List<DriveType> codeBookEntries = new ArrayList<>();
                    for (sk.valretix.tssmonitoring.model.Products.Datum datum : products.getResponse().getData()) {
                        codeBookEntries.add(new DriveType(datum.getPkProductId(),
                                datum.getShortcut(), datum.getProductsLang().getTitle()));
                    }
                    app.setFuelTypes(codeBookEntries);
                    loadCurrencies();
                } else {
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Products> call, Throwable t) {
                t.printStackTrace();
                loadingDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getResources().getString(R.string.authorization_error));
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


    // Starts the chain quantities -> products -> currencies -> drive types -> units
    final void loadQuantities() {

        // Quantity units use the same DriveType holder as the other code books; on success the
        // products step follows.
        apiService.getQuantities("lang= " + app.getLanguage()).enqueue(new Callback<Quantities>() {
            @Override
            public void onResponse(final Call<Quantities> call, final Response<Quantities> response) {
                if (response.isSuccessful()) {
                    Quantities quantities = response.body();
                    List<DriveType> codeBookEntries = new ArrayList<>();
                    for (sk.valretix.tssmonitoring.model.Quantities.Datum datum : quantities.getResponse().getData()) {
                        codeBookEntries.add(new DriveType(datum.getPkQuantityId(),
                                datum.getShortcut(), datum.getQuantitysLang().getTitle()));
                    }
                    app.setQuantityUnits(codeBookEntries);
                    loadProducts();

                } else {
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Quantities> call, Throwable t) {
                t.printStackTrace();
                loadingDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getResources().getString(R.string.authorization_error));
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

    /**
     * Appends each center at level 1 followed by its direct children at level 2; the children's
     * own data is not walked. Returns the same list it was given, changed in place.
     */
    private ArrayList<Customer2> addCenters(ArrayList<Customer2> customers, List<Center> centers) {
        for (Center center : centers) {
            customers.add(new Customer2(center.getCenterId(), center.getName(), 1, true));
            if (center.getData() != null) {
                for (Center child : center.getData()) {
                    customers.add(new Customer2(child.getCenterId(), child.getName(), 2, true));
                }
            }
        }
        return customers;
    }


    /**
     * Fetches the live unit index and rebuilds the unit snapshot. It is called from the 15 s timer
     * and from loadDriveTypes. A tick that arrives while a request is pending, or before the
     * code-book chain has finished, makes no request.
     */
    private void loadUnits() {
        if (refreshing) {
            return;
        }
        refreshing = true;

        apiService.getOnlineIndex("lang=" + app.getLanguage()).enqueue(new Callback<OnlineIndex>() {
            @Override
            public void onResponse(final Call<OnlineIndex> call, final Response<OnlineIndex> response) {
                if (response.isSuccessful()) {

                    OnlineIndex onlineIndex = response.body();

                    // The old snapshot is dropped before refilling, so units missing from the
                    // response disappear from the list.
                    units.clear();


                    for (sk.valretix.tssmonitoring.model.Units.Datum datum : onlineIndex.getResponse().getData()) {
                        // iGN and bPSET strings map to ints the same way: null gives 4, "1" gives
                        // 1, and anything else gives 0. The fuel text prefers cANFUELLL with " l"
                        // (e.g. 42 becomes "42 l"), then cANFUELLP with " %", and is null
                        // otherwise. Missing GPS leaves both coordinates null.
                        units.add(new NotificationsViewModel(datum.getFkUnitId(), (datum.getGpsSpeed()),
                                (datum.getiGN() == null ? 4 : Objects.equals(datum.getiGN(), "1") ? 1 : 0),
                                (datum.getGps() == null ? null : datum.getGps().getLng()),
                                (datum.getGps() == null ? null : datum.getGps().getLat()),
                                datum.getUnitsInfo().getVehicleRegistration(), datum.getFkCenterId(),
                                datum.getUnitsInfo().getName(),
                                datum.getUnitsInfo().getCarIcon(),
                                (datum.getbPSET() == null ? 4 : Objects.equals(datum.getbPSET(), "1") ? 1 : 0),
                                datum.getcANFUELLL() != null ? datum.getcANFUELLL() + " l" : (datum.getcANFUELLP() != null ? datum.getcANFUELLP() + " %" : null),
                                datum.getMasterDriver(), datum.getLines(), datum.getIndicators(), new ArrayList<>()));
                    }

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Posted through the handler, so the pager update runs on the main thread
                    // after this callback returns.
                    handler.post(() -> pagerAdapter.updateItems(buildUnitList()));

                    refreshing = false;
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // The flag is reset on every outcome so the next timer tick can try again; a
                    // failed refresh shows no dialog and keeps the previous units.
                    refreshing = false;
                }
            }

            @Override
            public void onFailure(Call<OnlineIndex> call, Throwable t) {
                // Failures of the periodic refresh are only logged.
                System.err.println("FAIL UNITS REFRESH");
                t.printStackTrace();
                refreshing = false;
            }
        });
    }

    /**
     * Gets the Firebase instance token and registers this device with it, sending the platform, OS
     * release, manufacturer, model, device name and the default locale's language.
     */
    private void sendDeviceToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(result -> {
                    // The model name is cut to at most 29 characters: a 35-character model sends
                    // its first 29, while a 10-character one is sent whole.
                    FirebaseRequest firebaseRequest = new FirebaseRequest(result.getToken(), "android", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL.substring(0, Build.MODEL.length() > 29 ? 29 : Build.MODEL.length()), Build.DEVICE, Locale.getDefault().getLanguage());


                    // Inside the lambda, this still refers to the activity, because lambdas do not
                    // introduce their own this.
                    apiService.registerDevice(firebaseRequest).enqueue(new MainActivityCallback(this));
                });
    }

    // Groups units under customer and center headers; headers without matching units are dropped
    public ArrayList<Object> buildUnitList() {
        // The result mixes UnitGroupHeader and NotificationsViewModel objects in display order,
        // the form the pager adapter receives.
        ArrayList<Object> result = new ArrayList<>();
        // With a customer tree, units are placed under headers; without one, a flat list of
        // matching units is returned.
        if (!app.getCustomers().isEmpty()) {
            // customer and center carry the most recent level 0 and level 1 names forward, so a
            // level 2 header is labeled with the entries that came before it in the flat list.
            String customer = null;
            String center = null;
            boolean found = false;

            // Worked example: customers [A/0, C/1 id 10, D/2 id 11], units u1 (center 10) and u2
            // (no center), filter 3 and a query both units match, give [header(A,C), u1,
            // header(no_center), u2]. D's header is added and then removed because no unit has
            // center 11.
            for (Customer2 c : app.getCustomers()) {
                switch (c.getLevel()) {
                    // Level 0 entries add no header; they only set the customer name for the
                    // centers that follow.
                    case 0:
                        customer = c.getName();
                        break;
                    case 1:
                        center = c.getName();
                        // Unchecked centers are skipped, but their level 2 children are still
                        // judged by their own checked state.
                        if (c.isChecked()) {
                            // The header is added first and removed below if no unit passes the
                            // filters, so empty groups never appear.
                            result.add(new UnitGroupHeader(customer, center, null));
                            found = false;
                            for (NotificationsViewModel unit : units) {
                                // A unit matches when its center id equals this entry's id and the
                                // search text is found in its name, its registration or its master
                                // driver's surname; the state filter then applies, with 3
                                // accepting every state.
                                if (c.getId() != null && c.getId().equals(unit.getCenterId())) {
                                    if ((unit.getName() != null && unit.getName().toLowerCase(Locale.getDefault()).contains(searchQuery))
                                            || (unit.getVehicleRegistration() != null && unit.getVehicleRegistration().toLowerCase(Locale.getDefault()).contains(searchQuery))
                                            || (unit.getMasterDriver() != null && unit.getMasterDriver().getSurname().toLowerCase(Locale.getDefault())
                                            .contains(searchQuery))) {
                                        if (unitFilter == 3 || unitFilter == unit.getState()) {
                                            result.add(unit);
                                            found = true;
                                        }
                                    }
                                }
                            }
                            if (!found) {
                                // Removes the last element, which is the header added above, since
                                // found stays false only when no unit was appended after it.
                                result.remove(result.size() - 1);
                            }

                        }
                        break;
                    case 2:
                        if (c.isChecked()) {
                            // Level 2 headers carry the customer, the center and the child's own
                            // name.
                            result.add(new UnitGroupHeader(customer, center, c.getName()));
                            found = false;
                            for (NotificationsViewModel unit : units) {
                                if (c.getId() != null && c.getId().equals(unit.getCenterId())) {
                                    if ((unit.getName() != null && unit.getName().toLowerCase(Locale.getDefault()).contains(searchQuery))
                                            || (unit.getVehicleRegistration() != null && unit.getVehicleRegistration().toLowerCase(Locale.getDefault()).contains(searchQuery))
                                            || (unit.getMasterDriver() != null && unit.getMasterDriver().getSurname().toLowerCase(Locale.getDefault())
                                            .contains(searchQuery))) {
                                        if (unitFilter == 3 || unitFilter == unit.getState()) {
                                            result.add(unit);
                                            found = true;
                                        }
                                    }
                                }
                            }
                            if (!found) {
                                result.remove(result.size() - 1);
                            }
                        }
                        break;
                }
            }

            // Units with no center id are gathered under a final no_center header, which is
            // removed again when none pass the filters; here the driver surname is not searched.
            result.add(new UnitGroupHeader(getResources().getString(R.string.no_center), null, null));
            found = false;
            for (NotificationsViewModel unit : units) {
                if (unit.getCenterId() == null) {
                    if ((unit.getName() != null && unit.getName().toLowerCase(Locale.getDefault()).contains(searchQuery))
                            || (unit.getVehicleRegistration() != null && unit.getVehicleRegistration().toLowerCase(Locale.getDefault()).contains(searchQuery))) {
                        if (unitFilter == 3 || unitFilter == unit.getState()) {
                            result.add(unit);
                            found = true;
                        }
                    }
                }
            }
            if (!found) {
                result.remove(result.size() - 1);
            }


        } else {
            // Without customers only the name and registration are searched, and no headers are
            // added.
            for (NotificationsViewModel unit : units) {
                if ((unit.getName() != null && unit.getName().toLowerCase(Locale.getDefault()).contains(searchQuery)) || (unit.getVehicleRegistration() != null && unit.getVehicleRegistration().toLowerCase(Locale.getDefault()).contains(searchQuery))) {
                    if (unitFilter == 3 || unitFilter == unit.getState()) {
                        result.add(unit);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Map mode swaps the title, hides the menu button and locks the drawer closed; leaving it
     * unlocks the drawer, which also replaces the locked-open mode that loadUser sets for users
     * without ONLINE.
     */
    public void setMapMode(boolean mapMode) {
        if (mapMode) {
            title.setText(getResources().getString(R.string.map));
            menuButton.setVisibility(View.INVISIBLE);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            title.setText(getResources().getString(R.string.unit_list));
            menuButton.setVisibility(View.VISIBLE);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Four filter buttons share this handler: the previously selected button's highlight is
     * cleared, the clicked one is selected and highlighted, and the list is rebuilt.
     */
    @OnClick({R.id.units_offline, R.id.units_online, R.id.units_all, R.id.units_disabled})
    public void filter(View view) {
        // Keyed by the old filter value, each of which belongs to one button: 0 offline, 1 online,
        // 3 all, 4 disabled.
        switch (unitFilter) {
            case 0:
                unitsOffline.setBackgroundColor(getResources().getColor(R.color.transparent));
                break;
            case 1:
                unitsOnline.setBackgroundColor(getResources().getColor(R.color.transparent));
                break;
            case 3:
                unitsAll.setBackgroundColor(getResources().getColor(R.color.transparent));
                break;
            case 4:
                unitsDisabled.setBackgroundColor(getResources().getColor(R.color.transparent));
                break;
        }

        switch (view.getId()) {
            case R.id.units_offline:
                unitFilter = 0;
                break;
            case R.id.units_online:
                unitFilter = 1;
                break;
            case R.id.units_all:
                unitFilter = 3;
                break;
            case R.id.units_disabled:
                unitFilter = 4;
                break;
        }

        // The clicked button stays highlighted until another filter click clears it.
        view.setBackgroundColor(getResources().getColor(R.color.dark_transparent));

        // Rebuilds from the cached units; no network request is made.
        pagerAdapter.updateItems(buildUnitList());
    }

    /**
     * The new search text must not be null; it is lower-cased with the default locale and the list
     * is rebuilt from the cached units.
     */
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery.toLowerCase(Locale.getDefault());
        pagerAdapter.updateItems(buildUnitList());
    }

    @OnClick(R.id.notifications)
    public void goToNotifications() {
        startActivity(new Intent(getApplicationContext(), NotificationActivity.class));
    }

    @OnClick(R.id.customer_list)
    public void gotoCustomerList(View view) {
        startActivity(new Intent(app, CustomerListActivity.class));
    }

    /**
     * Asks for confirmation in a custom dialog. On yes it blocks further unit refreshes, clears
     * the session, shows the loading dialog and deregisters the device token, leaving the rest of
     * the logout to MainLogoutCallback.
     */
    @OnClick(R.id.logout)
    public void logout() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_out_logout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.findViewById(R.id.yes).setOnClickListener(view -> {
            // With the flag set, loadUnits returns at once, so timer ticks send no requests after
            // the session is cleared.
            refreshing = true;
            dialog.dismiss();
            app.clearSession();
            loadingDialog.show();
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(result -> apiService.deregisterDevice(new FirebaseRequest(result.getToken())).enqueue(new MainLogoutCallback(this)));
        });

        dialog.findViewById(R.id.no).setOnClickListener(view -> dialog.dismiss());

        dialog.show();


    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first performs the normal back action.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;

        Toast.makeText(this, getResources().getText(R.string.doubleBack), Toast.LENGTH_SHORT).show();

        // A fresh Handler on the main thread resets the flag after 2000 ms, which ends the window.
        new Handler().postDelayed(() -> backPressedOnce = false, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, since it looks up the views in the inflated
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Injection must come before any request, because loadUser below uses apiService.
        app = (BaseApp) getApplicationContext();
        app.getAppComponent().injectMainActivity(this);


        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.pop_out_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        loadingDialog.show();


        // When opened with a notification_id extra, UnitActivity is started with
        // FLAG_ACTIVITY_CLEAR_TOP and the id as a string, while this activity still goes on to
        // load below.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("notification_id") != null) {
            Intent intent = new Intent(this, UnitActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("notification_id", getIntent().getExtras().get("notification_id").toString());
            startActivity(intent);
        } else {
            loadingDialog.show();
        }


        // The adapter starts from whatever units and customers are held at this point; loadUnits
        // pushes the fetched list later.
        pagerAdapter = new UnitsPagerAdapter(getSupportFragmentManager(), buildUnitList());
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);

        // Holds off timer-driven unit loads until loadDriveTypes finishes the code-book chain.
        refreshing = true;
        loadUser();
    }

    /**
     * Modules with a URL open it in ModuleActivity; entries without a URL launch their own Intent.
     */
    @OnItemClick(R.id.list_view)
    public void onModuleClicked(int position) {
        Module module = moduleAdapter.getItem(position);
        if (module.getUrl() != null) {
            Intent intent = new Intent(app, ModuleActivity.class);
            intent.putExtra("url", module.getUrl());
            startActivity(intent);
        } else {
            startActivity(module.getIntent());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops periodic refreshes while the activity is not in the foreground; nulling the field
        // lets onResume create a new timer, as a cancelled Timer cannot be scheduled again.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first run is immediate, then one every 15000 ms; the task runs on the timer's
        // thread, so it only posts loadUnits to the main-thread handler.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    handler.post(() -> loadUnits());
                }
            }, 0, 15000);
        }
        // Before loadUser has filled the user info the badge can be null, and the badge view is
        // then left as it is.
        if (app.getUserInfo() == null || app.getUserInfo().getBadge() == null) {
            return;
        }
        if (app.getUserInfo().getBadge() == 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(app.getUserInfo().getBadge()));
        }
    }


    @OnClick(R.id.menu_button)
    public void showMenu() {
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT);
        } else {
            drawer.openDrawer(Gravity.LEFT);
        }
    }
}
