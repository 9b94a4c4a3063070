/*
 * Implements ButterKnife's Unbinder for MainActivity. The constructor finds each required view by
 * id in source, casts it to the field's type and stores it on the target. It installs listeners
 * that forward item clicks and debounced clicks to the target's methods. Every view with a
 * listener is also kept in its own field, so unbind can detach the listeners after the target's
 * fields have been nulled. unbind clears all of it and throws if called a second time.
 */
package sk.valretix.tssmonitoring.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import sk.valretix.tssproteng.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind. unbind uses a null value to detect that the
     * bindings are already cleared.
     */
    private MainActivity target;
    /**
     * Kept apart from target.listView so the listener can still be removed after unbind has nulled
     * the target's field.
     */
    private View viewListView;
    private View viewMenuButton;
    private View viewUnitsOffline;
    private View viewUnitsOnline;
    private View viewUnitsAll;
    private View viewUnitsDisabled;
    private View viewCustomerList;
    private View viewNotifications;
    private View viewLogout;

    /**
     * source must contain every id used here. A missing view or a wrong type makes Utils throw,
     * and the quoted field or method description appears in the message.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // list_view is both a field and an item-click source. It is looked up once as a plain View
        // for the listener and then cast to ListView for the field.
        View temp = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onModuleClicked'");
        target.listView = Utils.castView(temp, R.id.list_view, "field 'listView'", ListView.class);
        viewListView = temp;
        ((AdapterView<?>) temp).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                target.onModuleClicked(position);
            }
        });
        temp = Utils.findRequiredView(source, R.id.menu_button, "field 'menuButton' and method 'showMenu'");
        target.menuButton = Utils.castView(temp, R.id.menu_button, "field 'menuButton'", ImageView.class);
        viewMenuButton = temp;
        // DebouncingOnClickListener drops repeat clicks until its re-enable is posted back on the
        // main thread, so a quick double tap calls showMenu once.
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showMenu();
            }
        });
        // All four unit filter buttons call the same filter method with the clicked view, which is
        // how that method can tell them apart.
        temp = Utils.findRequiredView(source, R.id.units_offline, "field 'unitsOffline' and method 'filter'");
        target.unitsOffline = Utils.castView(temp, R.id.units_offline, "field 'unitsOffline'", ImageView.class);
        viewUnitsOffline = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.filter(view);
            }
        });
        temp = Utils.findRequiredView(source, R.id.units_online, "field 'unitsOnline' and method 'filter'");
        target.unitsOnline = Utils.castView(temp, R.id.units_online, "field 'unitsOnline'", ImageView.class);
        viewUnitsOnline = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.filter(view);
            }
        });
        temp = Utils.findRequiredView(source, R.id.units_all, "field 'unitsAll' and method 'filter'");
        target.unitsAll = Utils.castView(temp, R.id.units_all, "field 'unitsAll'", ImageView.class);
        viewUnitsAll = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.filter(view);
            }
        });
        temp = Utils.findRequiredView(source, R.id.units_disabled, "field 'unitsDisabled' and method 'filter'");
        target.unitsDisabled = Utils.castView(temp, R.id.units_disabled, "field 'unitsDisabled'", ImageView.class);
        viewUnitsDisabled = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.filter(view);
            }
        });
        temp = Utils.findRequiredView(source, R.id.customer_list, "field 'customerList' and method 'gotoCustomerList'");
        target.customerList = Utils.castView(temp, R.id.customer_list, "field 'customerList'", ImageView.class);
        viewCustomerList = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.gotoCustomerList(view);
            }
        });
        // The notifications and logout buttons only get listeners; MainActivity has no fields for
        // them.
        viewNotifications = Utils.findRequiredView(source, R.id.notifications, "method 'goToNotifications'");
        viewNotifications.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goToNotifications();
            }
        });
        viewLogout = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
        viewLogout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.logout();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before any other step, so a repeated call hits the check above even if a later
        // step throws.
        this.target = null;

        // Clearing the fields leaves the activity holding no views after unbind.
        target.badge = null;
        target.username = null;
        target.login = null;
        target.listView = null;
        target.drawer = null;
        target.pager = null;
        target.tabLayout = null;
        target.title = null;
        target.menuButton = null;
        target.unitsOffline = null;
        target.unitsOnline = null;
        target.unitsAll = null;
        target.unitsDisabled = null;
        target.customerList = null;

        ((AdapterView<?>) viewListView).setOnItemClickListener(null);
        viewListView = null;
        viewMenuButton.setOnClickListener(null);
        viewMenuButton = null;
        viewUnitsOffline.setOnClickListener(null);
        viewUnitsOffline = null;
        viewUnitsOnline.setOnClickListener(null);
        viewUnitsOnline = null;
        viewUnitsAll.setOnClickListener(null);
        viewUnitsAll = null;
        viewUnitsDisabled.setOnClickListener(null);
        viewUnitsDisabled = null;
        viewCustomerList.setOnClickListener(null);
        viewCustomerList = null;
        viewNotifications.setOnClickListener(null);
        viewNotifications = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
    }
}
