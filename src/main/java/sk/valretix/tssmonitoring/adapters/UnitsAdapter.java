/*
 * Shows a mixed list of group headers and units in an AdapterView. UnitGroupHeader items render as
 * a header with up to three level texts; every other item is cast to NotificationsViewModel and
 * rendered as a unit row with registration, name, speed, fuel, drive type, driver and a car
 * picture loaded by Picasso. The view type decides which layout is inflated, so the list reuses
 * rows only within their own type, through a holder kept in the view tag.
 */
package sk.valretix.tssmonitoring.adapters;

import android.content.res.Resources;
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

import sk.valretix.tssmonitoring.entities.NotificationsViewModel;
import sk.valretix.tssmonitoring.entities.UnitGroupHeader;
import sk.valretix.tssproteng.R;

public class UnitsAdapter extends BaseAdapter {

    /**
     * Holds headers and units side by side as plain objects; any item that isn't a UnitGroupHeader
     * must be a NotificationsViewModel, or the cast in getView fails.
     */
    private List<Object> items;

    public void setItems(List<Object> items) {
        this.items = items;
        super.notifyDataSetChanged();
    }

    /**
     * The given list is stored by reference; getCount calls size on it, so it must not be null.
     */
    public UnitsAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list hand header rows only to header positions and unit rows only to
        // unit positions.
        return 2;
    }

    // headers use view type 0, units view type 1
    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof UnitGroupHeader ? 0 : 1;
    }

    /**
     * One holder class serves both layouts; fields a layout lacks stay null, and getView touches
     * only the fields of the item's own kind.
     */
    static class ViewHolder {
        @BindView(R.id.text_level_0)
        TextView textLevel0;
        @BindView(R.id.text_level_1)
        TextView textLevel1;
        @BindView(R.id.text_level_2)
        TextView textLevel2;
        @BindView(R.id.separator01)
        TextView separator01;
        @BindView(R.id.separator12)
        TextView separator12;
        @BindView(R.id.car_icon)
        ImageView carIcon;
        @BindView(R.id.SPZ)
        TextView SPZ;
        @BindView(R.id.car_name)
        TextView carName;
        @BindView(R.id.driver)
        TextView driver;
        @BindView(R.id.road)
        TextView road;
        @BindView(R.id.fuel)
        TextView fuel;
        @BindView(R.id.speed)
        TextView speed;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        Object item = getItem(position);

        ViewHolder holder;
        // A recycled row has the same view type as this item, so its holder has the fields the
        // branch below needs.
        if (row != null) {
            holder = (ViewHolder) row.getTag();
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            if (item instanceof UnitGroupHeader) {
                row = inflater.inflate(R.layout.list_header_unit, parent, false);
            }
            else {
                row = inflater.inflate(R.layout.list_item_unit, parent, false);
            }
            holder = new ViewHolder(row);
            row.setTag(holder);
        }

        Resources res = parent.getContext().getResources();

        if (item instanceof UnitGroupHeader) {
            UnitGroupHeader headerItem = (UnitGroupHeader) item;

            if (headerItem.getLevel0() == null) {
                holder.textLevel0.setText("");
                holder.separator01.setVisibility(View.GONE);
            }
            else {
                holder.textLevel0.setText(headerItem.getLevel0());
                holder.separator01.setVisibility(View.VISIBLE);
            }

            // separator01 ends up visible only when level 0 and level 1 are both set; a null level
            // 1 hides it even after the level 0 branch showed it.
            if (headerItem.getLevel1() == null) {
                holder.textLevel1.setText("");
                holder.separator01.setVisibility(View.GONE);
            }
            else {
                holder.textLevel1.setText(headerItem.getLevel1());
            }

            // separator12 depends on level 2 alone.
            if (headerItem.getLevel2() == null) {
                holder.textLevel2.setText("");
                holder.separator12.setVisibility(View.GONE);
            }
            else {
                holder.textLevel2.setText(headerItem.getLevel2());
                holder.separator12.setVisibility(View.VISIBLE);
            }
        }
        else {
            NotificationsViewModel unit = (NotificationsViewModel) item;

            // State 1 colors registration and name light green, 0 pink and 4 black.
            switch (unit.getState()) {
                case 1:
                    holder.SPZ.setTextColor(res.getColor(R.color.green_light));
                    holder.carName.setTextColor(res.getColor(R.color.green_light));
                    break;
                case 0:
                    holder.SPZ.setTextColor(res.getColor(R.color.pink));
                    holder.carName.setTextColor(res.getColor(R.color.pink));
                    break;
                case 4:
                    holder.SPZ.setTextColor(res.getColor(R.color.black));
                    holder.carName.setTextColor(res.getColor(R.color.black));
                    break;
            }

            holder.SPZ.setText(unit.getVehicleRegistration());
            holder.carName.setText(unit.getName());
            // Example: speed 57 shows "57 km/h"; a null speed shows "-", as do a null fuel value
            // and a missing master driver below.
            if (unit.getSpeed() != null) {
                holder.speed.setText(unit.getSpeed() + " km/h");
            } else {
                holder.speed.setText("-");
            }

            if (unit.getFuel() != null) {
                holder.fuel.setText(unit.getFuel());
            } else {
                holder.fuel.setText("-");
            }
            // Drive type 0 shows the business drive text, 1 the private drive text, 4 a dash.
            switch (unit.getDriveType()) {
                case 0:
                    holder.road.setText(res.getText(R.string.business_drive));
                    break;
                case 1:
                    holder.road.setText(res.getText(R.string.private_drive));
                    break;
                case 4:
                    holder.road.setText("-");
                    break;
            }
            if (unit.getMasterDriver() != null) {
                // Only the master driver's surname is shown.
                holder.driver.setText(unit.getMasterDriver().getSurname());
            } else {
                holder.driver.setText("-");
            }

            // The car picture address is built from the unit's template value plus a .png name.
            String imgUrl = "https://www.vehicle-tracker.example/img/data/car/templates/" + unit.getTemplate() + ".png ";

            Picasso.get().load(imgUrl).into(holder.carIcon);
        }

        return row;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids.
        return position;
    }
}
