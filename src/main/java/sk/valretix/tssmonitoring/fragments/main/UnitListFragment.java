/*
 * Shows a searchable list of units and opens the selected unit's detail screen. onCreateView binds
 * the views, stores the hosting MainActivity and reads the initial "units" list from the fragment
 * arguments. onActivityCreated then wraps that list in a UnitsAdapter and wires up the search box.
 * After that, the activity pushes filtered results back through the ListCallback method onItems.
 * Search text flows the other way: each edit is sent to the activity, which decides what to show.
 * When the fragment becomes visible, it also switches the activity out of map mode.
 */
package sk.valretix.tssmonitoring.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sk.valretix.tssmonitoring.entities.NotificationsViewModel;
import sk.valretix.tssmonitoring.activities.MainActivity;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.adapters.UnitsAdapter;
import sk.valretix.tssmonitoring.interfaces.ListCallback;
import sk.valretix.tssproteng.R;

public class UnitListFragment extends Fragment implements ListCallback {

    /**
     * Starting list given to the adapter. It comes from the "units" argument, or is an empty list
     * when the fragment has no arguments.
     */
    private ArrayList units;
    private UnitsAdapter adapter;
    private MainActivity activity;

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.search_text)
    EditText searchText;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built here rather than in onCreateView because units and the bound views
        // are only set once onCreateView has run.
        adapter = new UnitsAdapter(units);
        listView.setAdapter(adapter);
        listView.setEmptyView(empty);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit sends the whole field, lowercased with the device locale, to the
                // activity. For example, typing "Truck" sends "truck".
                activity.setSearchQuery(searchText.getText().toString().toLowerCase(Locale.getDefault()));
            }
        });
    }

    @Override
    public void onItems(List<Object> items) {
        // Items can arrive before onActivityCreated has created the adapter; those updates are
        // dropped.
        if(adapter != null){
            adapter.setItems(items);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_unit_list, container, false);
        ButterKnife.bind(this, rootView);
        activity = (MainActivity) getActivity();
        Bundle bundle = getArguments();
        if(bundle != null){
            units = (ArrayList) bundle.getSerializable("units");
        } else{
            units = new ArrayList();
        }

      return rootView;
    }

    @OnItemClick(R.id.list_view)
    public void selectUnit(int index){
        Object item = adapter.getItem(index);
        // Only NotificationsViewModel rows open UnitActivity, passed under the "unit" extra; a tap
        // on any other row type does nothing.
        if(item instanceof NotificationsViewModel){
            NotificationsViewModel unit = (NotificationsViewModel) item;
            Intent intent = new Intent(activity, UnitActivity.class);
            intent.putExtra("unit", unit);
            startActivity(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // activity is null until onCreateView runs, so a visibility hint that arrives earlier is
        // ignored.
        if(isVisibleToUser & activity != null){
            activity.setMapMode(false);
        }
    }
}
