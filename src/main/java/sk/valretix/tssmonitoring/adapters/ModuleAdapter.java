/*
 * Lists modules in an AdapterView with a title and an icon per row, reusing rows through a holder
 * stored in the view tag. Modules with a URL load their icon address through Picasso, or show a
 * default module drawable when that address is null or empty; modules without a URL use a local
 * drawable resource id.
 */
package sk.valretix.tssmonitoring.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import sk.valretix.tssmonitoring.model.UserInfo.Module;
import sk.valretix.tssproteng.R;

public class ModuleAdapter extends BaseAdapter {

    /**
     * The list passed to the constructor is kept by reference; count and items read straight from
     * it.
     */
    private List<Module> modules;

    public ModuleAdapter(List<Module> modules) {
        this.modules = modules;
    }

    @Override
    public Module getItem(int position) {
        return modules.get(position);
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        Module item = getItem(position);

        ViewHolder holder;
        if (row != null) {
            holder = (ViewHolder) row.getTag();
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            row = inflater.inflate(R.layout.list_item_module, parent, false);
            holder = new ViewHolder(row);
            row.setTag(holder);
        }

        holder.text.setText(item.getTitle());
        // A pending image load for this recycled ImageView is cancelled first, so a late download
        // for an earlier module can't replace the icon set below.
        Picasso.get().cancelRequest(holder.icon);
        if (item.getUrl() != null){
            if (item.getIcon() != null && !item.getIcon().isEmpty()) {
                Picasso.get().load(item.getIcon()).into(holder.icon);
            } else {
                holder.icon.setImageDrawable(parent.getResources().getDrawable(R.drawable.icon_module));
            }
        } else {
            holder.icon.setImageDrawable(parent.getResources().getDrawable(item.getIconId()));
        }
        return row;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.arrow)
        ImageView arrow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
