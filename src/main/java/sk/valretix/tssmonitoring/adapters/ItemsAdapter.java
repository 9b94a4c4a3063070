/*
 * Supplies an AdapterView, such as a list or spinner, with the app's drive types, one text row per
 * type showing its name. The list is taken from the application object once, in the constructor.
 * Since there is no setter, the adapter keeps that list until it is rebuilt. Rows are recycled
 * through a view-tag holder.
 */
package sk.valretix.tssmonitoring.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.entities.DriveType;
import sk.valretix.tssproteng.R;

public class ItemsAdapter extends BaseAdapter {

    private List<DriveType> items;
    private BaseApp app;

    public ItemsAdapter(Activity activity) {
        // The application context is cast to BaseApp, so this throws ClassCastException if the app
        // runs with another Application class.
        this.app = (BaseApp) activity.getApplicationContext();
        this.items = app.getDriveTypes();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DriveType getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A recycled row brings its holder in the tag, so the name view is looked up only when
            // a row is first inflated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.name.setText(items.get(position).getName());
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.name) TextView name;

        ViewHolder(View view) { ButterKnife.bind(this, view); }
    }

}
