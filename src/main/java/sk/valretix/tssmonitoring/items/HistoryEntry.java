package sk.valretix.tssmonitoring.items;

import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import sk.valretix.tssproteng.R;

// A row of the day's history: a drive or a stop/pause
public abstract class HistoryEntry {

    public abstract boolean hasDetail();

    public abstract Double getConsumption();

    // "Today, d. M. yyyy", "Yesterday, d. M. yyyy" or "d. M. yyyy" of a timestamp in seconds
    protected static String formatDay(Resources res, Integer timestamp) {
        if (timestamp == null) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timestamp * 1000L);
        String date = new SimpleDateFormat("d. M. yyyy").format(day.getTime());

        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return res.getString(R.string.today_date, date);
        } else if (day.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return res.getString(R.string.yesterday_date, date);
        }
        return date;
    }

    // "1 h 05 min" or "45 min" of a length in seconds
    protected static String formatDuration(Resources res, Integer seconds) {
        int s = seconds == null ? 0 : seconds;
        int hours = s / 3600;
        int minutes = s % 3600 / 60;
        if (hours > 0) {
            return res.getString(R.string.duration_h_min, hours, minutes);
        }
        return res.getString(R.string.duration_min, minutes);
    }
}
