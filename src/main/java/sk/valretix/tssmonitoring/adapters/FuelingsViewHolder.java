/*
 * Fills one row of a RecyclerView list of fuelings: date, quantity with its unit, price with its
 * currency, fuel name and a day label. The timestamp string is read as seconds and converted to
 * milliseconds. It is then shown both as a d.M.yyyy date and as "today", "yesterday" or a weekday
 * name. Both date formats are static and shared by every holder. invalidateViews asks the row and
 * its text views to redraw.
 */
package sk.valretix.tssmonitoring.adapters;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import sk.valretix.tssmonitoring.model.Fuelings.Fueling;
import sk.valretix.tssproteng.R;

public class FuelingsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.day) TextView day;
    @BindView(R.id.quantity) TextView quantity;
    @BindView(R.id.price) TextView price;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.fuel) TextView fuel;

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("d.M.yyyy");
    private static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");

    public FuelingsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    void bind(Fueling fueling) {
        // The fueling's id is stored as the row's tag, so code holding only the view can read it
        // back with getTag.
        itemView.setTag(fueling.getPkFuelCardsDataId());
        Resources resources = itemView.getContext().getResources();

        // The timestamp is a decimal string of seconds; for example, "1.5" becomes 1500 ms. A
        // non-numeric string throws NumberFormatException, and null throws NullPointerException.
        date.setText(dateFormat.format(new Date((long) (Double.parseDouble(fueling.getDateTimestampTs()) * 1000))));
        quantity.setText(fueling.getQuantity() + " " + fueling.getQuantitysShortcut());
        price.setText(fueling.getPrice() + " " + fueling.getCurrencysShortcut());
        fuel.setText(fueling.getProductsLangTitle());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((long) (Double.parseDouble(fueling.getDateTimestampTs()) * 1000));

        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add moves the year back when going from January 1, so the year and day-of-year
        // comparisons below also hold across New Year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String dayString;
        // All three calendars use the default time zone, so "today" and "yesterday" follow the
        // device's local day.
        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            dayString = resources.getString(R.string.today);
        } else if (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            dayString = resources.getString(R.string.yesterday);
        } else {
            // Any older date shows the full weekday name in the default locale, with no sign of
            // which week it belongs to.
            dayString = weekdayFormat.format(calendar.getTime());
        }

        day.setText(dayString);
    }

    void invalidateViews() {
        itemView.invalidate();
        day.invalidate();
        quantity.invalidate();
        price.invalidate();
        date.invalidate();
        fuel.invalidate();
    }
}
