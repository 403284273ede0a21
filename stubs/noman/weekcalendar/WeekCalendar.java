// Stand-in for WeekCalendar (noman.weekcalendar): a row of the seven days of the selected date's week;
// tapping a day selects it and reports it to the OnDateClickListener.
package noman.weekcalendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTime;

import noman.weekcalendar.listener.OnDateClickListener;

public class WeekCalendar extends LinearLayout {
    private DateTime selected = DateTime.now().withTimeAtStartOfDay();
    private OnDateClickListener listener;

    public WeekCalendar(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes that style the real WeekCalendar, such as its day text and background
     * colors, are ignored here. The stub passes attrs only to LinearLayout.
     */
    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        render();
    }

    public void setSelectedDate(DateTime date) {
        selected = date.withTimeAtStartOfDay();
        render();
    }

    public DateTime getSelectedDate() {
        return selected;
    }

    public void setOnDateClickListener(OnDateClickListener l) {
        listener = l;
    }

    private void render() {
        removeAllViews();
        DateTime monday = selected.withDayOfWeek(1);
        for (int i = 0; i < 7; i++) {
            final DateTime day = monday.plusDays(i);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(day.dayOfWeek().getAsShortText() + "\n" + day.getDayOfMonth());
            cell.setTypeface(null, day.equals(selected) ? Typeface.BOLD : Typeface.NORMAL);
            cell.setSelected(day.equals(selected));
            cell.setOnClickListener(v -> {
                selected = day;
                render();
                if (listener != null) listener.onDateClick(day);
            });
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
