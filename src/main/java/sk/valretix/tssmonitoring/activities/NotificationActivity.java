/*
 * Shows either the notifications list or a notification detail in one frame. As the
 * NotificationsController, it lets fragments swap themselves in and set the title. attachFragment
 * is the only place that updates currentFragment, the visibility of the overflow button and the
 * list title. Back from a detail attaches a fresh list, and back from the list closes the screen.
 */
package sk.valretix.tssmonitoring.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import sk.valretix.tssmonitoring.entities.NotificationsViewModel;
import sk.valretix.tssmonitoring.fragments.unit.NotificationDetailFragment;
import sk.valretix.tssmonitoring.fragments.unit.NotificationsFragment;
import sk.valretix.tssmonitoring.interfaces.NotificationsController;
import sk.valretix.tssproteng.R;

// The notifications of all units
public class NotificationActivity extends FragmentActivity implements NotificationsController {

    /**
     * The last fragment passed to attachFragment. The popup and the back handling both branch on
     * its type.
     */
    private Fragment currentFragment;
    private View more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        more = findViewById(R.id.more);
        // The on-screen back button routes through onBackPressed, so it follows the same
        // detail-to-list rule as the system back.
        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());
        more.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(this, view);
            popup.getMenuInflater().inflate(R.menu.notifications, popup.getMenu());
            // Every menu item marks all as read. The cast holds because the overflow button is
            // visible only while a NotificationsFragment is current.
            popup.setOnMenuItemClickListener(item -> {
                ((NotificationsFragment) currentFragment).markAllAsRead();
                return true;
            });
            popup.show();
        });
        attachFragment(new NotificationsFragment());
    }

    @Override
    public void loadUnit(String unitName, String spz) {
        ((TextView) findViewById(R.id.title)).setText(unitName + " " + spz);
    }

    @Override
    public NotificationsViewModel getViewModel() {
        return null;
    }

    @Override
    public void attachFragment(Fragment fragment) {
        currentFragment = fragment;
        more.setVisibility(fragment instanceof NotificationsFragment ? View.VISIBLE : View.GONE);
        if (fragment instanceof NotificationsFragment) {
            ((TextView) findViewById(R.id.title)).setText(R.string.notifications);
        }
        // replace removes whatever frame_layout held, so only one fragment is shown at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (currentFragment instanceof NotificationDetailFragment) {
            attachFragment(new NotificationsFragment());
        } else {
            super.onBackPressed();
        }
    }
}
