/*
 * Application-wide holder for the dependency component, the session state and shared helpers.
 * onCreate builds the component from the API base URL and the preferences name, and the rest of
 * the app reaches its services through getAppComponent. The signed-in user, a customer list and
 * the code-book lists live here for the session, and the code books sit in one map under fixed
 * keys that the paired setters and getters share. It also renders map marker bitmaps from layouts
 * and offers network, date and permission checks.
 */
package sk.valretix.tssmonitoring;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import sk.valretix.tssmonitoring.di.AppComponent;
import sk.valretix.tssmonitoring.di.AppModule;
import sk.valretix.tssmonitoring.di.DaggerAppComponent;
import sk.valretix.tssmonitoring.di.NetworkModule;
import sk.valretix.tssmonitoring.entities.Customer2;
import sk.valretix.tssmonitoring.entities.DriveType;
import sk.valretix.tssmonitoring.model.UserInfo.Permission;
import sk.valretix.tssproteng.R;

public class BaseApp extends Application {

    /**
     * Preferences name handed to NetworkModule, together with the base URL, when the component is
     * built.
     */
    public static final String PREFERENCES = "tss_preferences";

    private AppComponent appComponent;
    /**
     * clearSession replaces this with a fresh object, so any code that kept the old reference
     * keeps the previous session's values; read it through getUserInfo each time.
     */
    private UserInfo userInfo = new UserInfo();
    /**
     * BadgeCounter is an inner class and reads userInfo at each call, so a count set after
     * clearSession lands in the new UserInfo.
     */
    private final BadgeCounter badgeCounter = new BadgeCounter();
    /**
     * Final and emptied in place by clearSession, so the list returned by getCustomers stays the
     * same object across sessions.
     */
    private final List<Customer2> customers = new ArrayList<>();
    // code books of the signed-in session, emptied on logout
    private final Map<String, List<DriveType>> cache = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // A JVM system property tss.api.url, when set, wins over the api_url string resource.
        String baseUrl = System.getProperty("tss.api.url", getString(R.string.api_url));
        // Built here, so getAppComponent returns null until onCreate has run; every inject call
        // elsewhere depends on it.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule(baseUrl, PREFERENCES))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Compares the year and day-of-year fields as each calendar reports them, so a calendar set to
     * another time zone is judged by its own local day.
     */
    public boolean isToday(Calendar calendar) {
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Stops at the first permission that is not granted; an empty array gives true.
     */
    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public Bitmap createMarkerBitmap(Context context, int layout, int icon, String text, int color) {
        return drawMarker(context, layout, icon, text, color);
    }

    /**
     * Text stays null, which empties any marker_text view in the layout.
     */
    public Bitmap createMarkerBitmap(Context context, int layout, int icon, int color) {
        return drawMarker(context, layout, icon, null, color);
    }

    /**
     * A null color leaves the stop icon and number in the colors the layout gives them.
     */
    public Bitmap createStopMarkerBitmap(Context context, int layout, int icon, String number) {
        return drawMarker(context, layout, icon, number, null);
    }

    // Inflates the marker layout, fills its icon and text and draws it to a bitmap
    private Bitmap drawMarker(Context context, int layout, int icon, String text, Integer color) {
        // Inflated without a parent, so the root's layout_ attributes are not applied; the size
        // comes from the measure pass below.
        View view = LayoutInflater.from(context).inflate(layout, null);
        // The layout must contain marker_icon; marker_text is optional and is skipped below when
        // absent.
        ImageView iconView = view.findViewById(R.id.marker_icon);
        iconView.setImageResource(icon);
        if (color != null) {
            iconView.setColorFilter(color);
        }
        TextView textView = view.findViewById(R.id.marker_text);
        if (textView != null) {
            textView.setText(text);
            if (color != null) {
                textView.setTextColor(color);
            }
        }
        // UNSPECIFIED lets the view take the size its content wants, and layout then places it at
        // that size, because a view that was never laid out draws nothing.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max keeps the bitmap at least 1×1 because createBitmap rejects a zero width or
        // height; an empty layout measured as 0×0 gives a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getMeasuredWidth(), 1),
                Math.max(view.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The code books share the cache map under the keys currencies, products, quantities and
     * driveTypes; each getter returns null until its setter has run.
     */
    public void setCurrencies(List<DriveType> currencies) {
        cache.put("currencies", currencies);
    }

    public List<DriveType> getCurrencies() {
        return cache.get("currencies");
    }

    public void setFuelTypes(List<DriveType> fuelTypes) {
        cache.put("products", fuelTypes);
    }

    public List<DriveType> getFuelTypes() {
        return cache.get("products");
    }

    public void setQuantityUnits(List<DriveType> quantityUnits) {
        cache.put("quantities", quantityUnits);
    }

    public List<DriveType> getQuantityUnits() {
        return cache.get("quantities");
    }

    public void setDriveTypes(List<DriveType> driveTypes) {
        cache.put("driveTypes", driveTypes);
    }

    public List<DriveType> getDriveTypes() {
        return cache.get("driveTypes");
    }

    /**
     * Returns the live list, not a copy; clearSession later empties this same object.
     */
    public List<Customer2> getCustomers() {
        return customers;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public BadgeCounter getBadgeCounter() {
        return badgeCounter;
    }

    /**
     * Exposes the code-book map itself so logout code can empty it, as TokenAuthenticator does
     * with clear().
     */
    public Map<String, List<DriveType>> getCache() {
        return cache;
    }

    /**
     * Resets the user and empties customers but leaves the code-book cache; the caller clears that
     * separately through getCache.
     */
    public void clearSession() {
        userInfo = new UserInfo();
        customers.clear();
    }

    /**
     * Writes the badge into whichever UserInfo is current at call time; null is stored as is.
     */
    public class BadgeCounter {
        public void setCount(Integer count) {
            userInfo.setBadge(count);
        }
    }

    /**
     * Session copy of the user's profile; customerName has only a setter here, and permissions
     * start as an empty list until setPermissions replaces it.
     */
    public static class UserInfo {
        private String name;
        private String username;
        private String customerName;
        private String info;
        private Collection<Permission> permissions = new ArrayList<>();
        private Integer badge;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public Collection<Permission> getPermissions() {
            return permissions;
        }

        public void setPermissions(Collection<Permission> permissions) {
            this.permissions = permissions;
        }

        public Integer getBadge() {
            return badge;
        }

        public void setBadge(Integer badge) {
            this.badge = badge;
        }
    }
}
