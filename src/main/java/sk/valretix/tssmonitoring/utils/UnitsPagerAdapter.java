/*
 * Fixed two-page adapter: position 0 builds a UnitListFragment and position 1 a MainMapFragment,
 * both given the current list under the argument key units. instantiateItem stores each page as a
 * ListCallback. updateItems keeps the new list for pages built later and pushes it to pages
 * already built.
 */
package sk.valretix.tssmonitoring.utils;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import sk.valretix.tssmonitoring.fragments.main.MainMapFragment;
import sk.valretix.tssmonitoring.fragments.main.UnitListFragment;
import sk.valretix.tssmonitoring.interfaces.ListCallback;

// The main screen's two pages, the unit list and the units map, each given the unit list
public class UnitsPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"List", "Map"};

    private ArrayList<Object> items;
    /**
     * Indexed by page position; a slot stays null until that page is instantiated.
     */
    private final ListCallback[] pages = new ListCallback[2];

    public UnitsPagerAdapter(FragmentManager fragmentManager, ArrayList<Object> items) {
        super(fragmentManager);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position == 0 ? new UnitListFragment() : new MainMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("units", items);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter returns an already added fragment instead of calling getItem, so
        // after recreation this stores the restored page. The cast requires both fragment classes
        // to implement ListCallback.
        Object fragment = super.instantiateItem(container, position);
        pages[position] = (ListCallback) fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    public void updateItems(ArrayList<Object> items) {
        this.items = items;
        for (ListCallback page : pages) {
            if (page != null) {
                page.onItems(items);
            }
        }
    }
}
