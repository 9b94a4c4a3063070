/*
 * Backs a list of customers arranged in up to three levels, showing each customer's name and one
 * check mark. getView reuses a recycled row and its holder through the view tag, then styles the
 * row by the customer's level. Level 0 gets the alert-gray background with bold text, level 1 gray
 * with bold text, and level 2 white with normal text. The check image for the row's own level
 * shows only when the customer is checked. setCustomers swaps the list and triggers a redraw.
 */
package sk.valretix.tssmonitoring.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import sk.valretix.tssmonitoring.entities.Customer2;
import sk.valretix.tssproteng.R;

public class CustomerListAdapter extends BaseAdapter {

    private List<Customer2> customers;

    public CustomerListAdapter(List<Customer2> customers) {
        this.customers = customers;
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    public Customer2 getItem(int position) {
        return customers.get(position);
    }

    /**
     * Stores the caller's list itself, not a copy, then redraws. Later edits to that same list
     * need another notifyDataSetChanged before they show.
     */
    public void setCustomers(List<Customer2> customers){
        this.customers = customers;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the view lookups run only
        // once per inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_customer, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.name.setText(customers.get(position).getName());

        // Each level branch sets the background, the typeface and every check image. A recycled
        // row otherwise keeps whatever the previous customer shown in it left behind.
        if(customers.get(position).getLevel() == 0){
            //background
            convertView.setBackgroundResource(R.color.gray_alert_message);

            //textovy style
            holder.name.setTypeface(null, Typeface.BOLD);

            //check box
            holder.check1.setVisibility(View.GONE);
            holder.check2.setVisibility(View.GONE);

            // An unchecked customer hides the image with INVISIBLE rather than GONE, so the row
            // layout does not shift when the check toggles.
            if(customers.get(position).isChecked()){
                holder.check0.setVisibility(View.VISIBLE);
            } else {
                holder.check0.setVisibility(View.INVISIBLE);
            }
        } else if(customers.get(position).getLevel() == 1){
            //background
            convertView.setBackgroundResource(R.color.gray);

            //textovy style
            holder.name.setTypeface(null, Typeface.BOLD);

            //check box
            holder.check0.setVisibility(View.INVISIBLE);
            // check0 stays INVISIBLE, holding its width, while check2 is GONE. This places check1
            // in the second slot.
            holder.check2.setVisibility(View.GONE);

            if(customers.get(position).isChecked()){
                holder.check1.setVisibility(View.VISIBLE);
            } else {
                holder.check1.setVisibility(View.INVISIBLE);
            }
        } else if (customers.get(position).getLevel() == 2){
            //background
            convertView.setBackgroundResource(R.color.white);

            //textovy style
            holder.name.setTypeface(null, Typeface.NORMAL);

            //check box
            holder.check0.setVisibility(View.INVISIBLE);
            // Both lower slots stay INVISIBLE and keep their width, pushing check2 into the third
            // slot. Across the three branches the check moves one slot to the right per level.
            holder.check1.setVisibility(View.INVISIBLE);

            if(customers.get(position).isChecked()){
                holder.check2.setVisibility(View.VISIBLE);
            } else {
                holder.check2.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes whenever the list order or contents change.
        return position;
    }

    /**
     * Holds a row's name text and three check images, looked up once by ButterKnife when the row
     * is inflated.
     */
    static class ViewHolder {
        @BindView(R.id.name) TextView name;
        @BindView(R.id.check_0) ImageView check0;
        @BindView(R.id.check_1) ImageView check1;
        @BindView(R.id.check_2) ImageView check2;

        ViewHolder(View view) { ButterKnife.bind(this, view); }
    }
}
