/*
 * Feeds labeled lines into an AdapterView, one row per line with a key and a value. Text lines
 * show their string value; person lines show name and surname and, when a phone number exists,
 * become a tappable green button that asks the owning map fragment to place a call. Rows are
 * reused through a holder stored in the view tag.
 */
package sk.valretix.tssmonitoring.adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sk.valretix.tssmonitoring.fragments.unit.UnitMapFragment;
import sk.valretix.tssmonitoring.model.Units.Line;
import sk.valretix.tssproteng.R;

public class LinesAdapter extends BaseAdapter {

    /**
     * Starts empty, so the count is zero until setLines runs; setLines stores the given list
     * reference as is.
     */
    private List<Line> lines = new ArrayList<>();
    private UnitMapFragment fragment;

    public LinesAdapter(UnitMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Line getItem(int position) {
        return lines.get(position);
    }

    public void setLines(List<Line> lines) {
        this.lines = lines;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row already carries the holder that was put in its tag when it was first
        // inflated.
        if (row != null) {
            holder = (ViewHolder) row.getTag();
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            row = inflater.inflate(R.layout.list_item_line, parent, false);
            holder = new ViewHolder(row);
            row.setTag(holder);
        }

        Line item = getItem(position);

        holder.key.setText(item.getKey());

        // Both branches set the icon, background and click listener explicitly, because a recycled
        // row may still show the state of an earlier person row.
        switch (item.getType()) {
            case "text":
                holder.callIcon.setVisibility(View.GONE);
                holder.valueButton.setBackground(null);
                holder.valueButton.setOnClickListener(null);
                holder.value.setText(item.getValueStr());
                break;

            case "person":
                if(item.getValueObj().getPhone() != null) {
                    holder.callIcon.setVisibility(View.VISIBLE);
                    holder.valueButton.setBackgroundResource(R.drawable.bg_round_rectangle);
                    holder.valueButton.setBackgroundTintList(ColorStateList.valueOf(parent.getResources().getColor(R.color.green_light)));
                    // The phone is read from the item captured for this position at the moment the
                    // button is tapped.
                    holder.valueButton.setOnClickListener(v -> {
                        fragment.requestCall(item.getValueObj().getPhone());
                    });
                } else {
                    holder.callIcon.setVisibility(View.GONE);
                    holder.valueButton.setBackground(null);
                    holder.valueButton.setOnClickListener(null);
                }
                // Missing name parts become empty strings, e.g. name Ann with a null surname gives
                // "Ann " rather than "Ann null".
                holder.value.setText(String.format("%s %s",
                        Objects.toString(item.getValueObj().getName(), ""),
                        Objects.toString(item.getValueObj().getSurname(), "")));
                break;
        }



        return row;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a place in the list, not a particular line.
        return position;
    }

    /**
     * Holds a row's views, bound by ButterKnife from the row's ids when the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.key)
        TextView key;
        @BindView(R.id.value)
        TextView value;
        @BindView(R.id.value_button)
        ConstraintLayout valueButton;
        @BindView(R.id.call_icon)
        ImageView callIcon;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
