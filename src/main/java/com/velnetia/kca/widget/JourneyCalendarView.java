/*
 * Shows the same six-week, 42-cell month grid as the attendance calendar and marks days with a
 * filled/total progress count. init builds the cells once, and setDate then populateDays number
 * them for calendar's month and clear each status cell. setDayProgress locates a date's cell with
 * the same offset rule as populateDays and colours it green when complete and red otherwise.
 * In-month clicks report the day of month to the registered listener.
 */
package com.velnetia.kca.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.velnetia.kca.R;
import com.velnetia.kca.utils.logger.AppLogger;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;


public class JourneyCalendarView extends LinearLayout implements View.OnClickListener {
    public final Context context;
    public Calendar calendar = Calendar.getInstance();
    public View rootView;
    /**
     * Stays null until setItemClickListener is called; onClick uses it without a check.
     */
    public JourneyDayClickListener dayClickListener;

    private void init(final Context context) {
        if (isInEditMode()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.attendance_calendar_view_layout, this, true);
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 6 weeks of 7 day cells, each tagged with its 1-based grid index
        for (int i = 0; i < 42; i++) {
            ViewGroup weekLayout = (ViewGroup) rootView.findViewWithTag("dayOfTheWeekLayout" + ((i % 7) + 1));
            View time = vi.inflate(R.layout.attendance_calendar_day_of_month_layout, null);
            time.setOnClickListener(this);
            View date = time.findViewWithTag("dateOfTheMonthDate");
            View status = time.findViewWithTag("dateOfTheMonthStatus");
            time.setTag("dayOfTheMonthLayout" + (i + 1));
            date.setTag("dateOfTheMonthDate" + (i + 1));
            status.setTag("dateOfTheMonthStatus" + (i + 1));
            weekLayout.addView(time);
        }
        calendar = Calendar.getInstance();
        setDate(calendar.getTime());
    }

    public JourneyCalendarView(final Context context, AttributeSet ats) {
        super(context, ats);
        this.context = context;
        init(context);
    }

    /**
     * The cell index is the day of month plus the offset of day 1, so the date should be in the
     * displayed month. Call this after setDate, since populateDays clears the status text.
     */
    public final void setDayProgress(Date date, int filledDaysCount, int totalDaysCount) {
        AppLogger logger = AppLogger.INSTANCE;
        date.toString();

        Calendar d = Calendar.getInstance();
        d.setTime(date);
        Calendar daysCalendar = Calendar.getInstance();
        daysCalendar.setTime(d.getTime());
        daysCalendar.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayOfWeek = daysCalendar.getFirstDayOfWeek();
        // grid offset of the first day of the month
        int dayOfWeek = daysCalendar.get(Calendar.DAY_OF_WEEK);
        if (firstDayOfWeek == Calendar.SUNDAY) {
            dayOfWeek = dayOfWeek - 1;
        } else {
            if (dayOfWeek == Calendar.SUNDAY) {
                dayOfWeek = 6;
            } else {
                dayOfWeek = dayOfWeek - 2;
            }
        }
        final int dayOfMonth = d.get(Calendar.DAY_OF_MONTH);
        TextView textView = (TextView) rootView.findViewWithTag("dateOfTheMonthStatus" + (dayOfMonth + dayOfWeek));
        // Padding is given in pixels.
        textView.setPadding(12, 4, 12, 4);
        // Reshows the cell first, so a cell hidden by an earlier call with a zero total becomes
        // visible again.
        textView.setVisibility(View.VISIBLE);
        // A zero total hides the cell and leaves its text unchanged.
        if (totalDaysCount == 0) {
            textView.setVisibility(View.INVISIBLE);
        } else if (totalDaysCount == filledDaysCount) {
            textView.setText(filledDaysCount + "/" + totalDaysCount);
            textView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_rect_green_button, context.getTheme()));
            textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.green_color_dark, context.getTheme()));
        } else {
            textView.setText(filledDaysCount + "/" + totalDaysCount);
            textView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_rect_red_button, context.getTheme()));
            textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.attendance_absent_txt, context.getTheme()));
        }
    }

    /**
     * Works the same way as the attendance grid. Status cells lose their text and background here,
     * but their visibility and padding are kept until setDayProgress runs again.
     */
    public final void populateDays() {
        String[] dayOfTheWeeks = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
        for (int i = 1; i < dayOfTheWeeks.length; i++) {
            final int pos;
            if (calendar.getFirstDayOfWeek() == Calendar.SUNDAY) {
                pos = i;
            } else if (i == 1) {
                pos = 7;
            } else {
                pos = i - 1;
            }
            TextView day = (TextView) rootView.findViewWithTag("dayOfTheWeekText" + pos);
            final String text = dayOfTheWeeks[i];
            // Takes the first three characters of each weekday name; a shorter name would throw
            // StringIndexOutOfBoundsException.
            day.setText(text.substring(0, 1).toUpperCase() + text.substring(1, 3));
        }

        Calendar curDay = Calendar.getInstance(Locale.getDefault());
        curDay.setTime(calendar.getTime());
        curDay.set(Calendar.DAY_OF_MONTH, 1);

        int day = curDay.get(Calendar.DAY_OF_WEEK);
        int pos;
        if (curDay.getFirstDayOfWeek() == Calendar.SUNDAY) {
            pos = day;
        } else {
            if (day == 1) {
                pos = 7;
            } else {
                pos = day - 1;
            }
        }

        int length = curDay.getActualMaximum(Calendar.DAY_OF_MONTH);
        int curDateOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Reads the previous month's length from day 1, then restores the month.
        curDay.add(Calendar.MONTH, -1);
        int prevLength = curDay.getActualMaximum(Calendar.DAY_OF_MONTH);
        curDay.add(Calendar.MONTH, 1);

        // trailing days of the previous month
        for (int i = 1; i < (pos); i++) {
            ViewGroup dayLayout = (ViewGroup) rootView.findViewWithTag("dayOfTheMonthLayout" + (i));
            dayLayout.setTag(R.id.date_index, -1);
            TextView dateOfTheMonthDate = (TextView) rootView.findViewWithTag("dateOfTheMonthDate" + (i));
            // With pos 4 and prevLength 31, cells 1 to 3 show 29, 30 and 31.
            dateOfTheMonthDate.setText(prevLength + i - pos + 1 + "");
            dateOfTheMonthDate.setAlpha(0.3f);
            dateOfTheMonthDate.setBackground(null);

            TextView dateOfTheMonthStatus = (TextView) rootView.findViewWithTag("dateOfTheMonthStatus" + (i));
            dateOfTheMonthStatus.setBackground(null);
            dateOfTheMonthStatus.setText("");
        }

        for (int i = pos, p = 1; i < (length + pos); i++, p++) {
            ViewGroup dayLayout = (ViewGroup) rootView.findViewWithTag("dayOfTheMonthLayout" + (i));
            dayLayout.setTag(R.id.date_index, p);
            TextView dateOfTheMonthDate = (TextView) rootView.findViewWithTag("dateOfTheMonthDate" + (i));
            // The last in-month cell is at most 37, which is within the 42 cells.
            if (dateOfTheMonthDate == null)
                break;
            if (p == curDateOfMonth && Calendar.getInstance().get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                dateOfTheMonthDate.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_circle_blue, context.getTheme()));
                dateOfTheMonthDate.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.colorWhite, context.getTheme()));
            } else {
                dateOfTheMonthDate.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_text, context.getTheme()));
                dateOfTheMonthDate.setBackground(null);
            }
            dateOfTheMonthDate.setText(p + "");
            dateOfTheMonthDate.setAlpha(1.0f);

            TextView dateOfTheMonthStatus = (TextView) rootView.findViewWithTag("dateOfTheMonthStatus" + (i));
            dateOfTheMonthStatus.setBackground(null);
            dateOfTheMonthStatus.setText("");


        }
        // leading days of the next month
        for (int i = pos + length, k = 1; i < 43; i++, k++) {
            // Cells from pos + length through 42 show the next month starting at 1 and are marked
            // -1 so that clicks on them are ignored.
            ViewGroup dayLayout = (ViewGroup) rootView.findViewWithTag("dayOfTheMonthLayout" + (i));
            dayLayout.setTag(R.id.date_index, -1);
            TextView nextDaysTextView = (TextView) rootView.findViewWithTag("dateOfTheMonthDate" + (i));
            nextDaysTextView.setText(k + "");
            nextDaysTextView.setAlpha(0.3f);
            nextDaysTextView.setBackground(null);

            TextView dateOfTheMonthStatus = (TextView) rootView.findViewWithTag("dateOfTheMonthStatus" + (i));
            dateOfTheMonthStatus.setBackground(null);
            dateOfTheMonthStatus.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Every cell is tagged by populateDays, so the tag is present once init has run.
        Integer date = (Integer) v.getTag(R.id.date_index);
        if (date == -1) {
            return;
        }

        // Passes the day of month; with no listener set this throws NullPointerException.
        dayClickListener.onDayClick(date);
    }

    public void setDate(Date date) {
        // Changes the shared calendar and repopulates, which clears all progress text, so callers
        // reapply setDayProgress.
        calendar.setTime(date);
        populateDays();
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public void setItemClickListener(JourneyDayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    public interface JourneyDayClickListener {
        void onDayClick(int date);
    }
}
