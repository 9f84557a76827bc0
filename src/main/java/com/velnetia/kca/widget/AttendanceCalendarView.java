/*
 * Draws a six-week month grid of 42 tagged cells, fills it for the month held in calendar, and
 * lets callers mark single days with attendance labels. init builds the cells once, and setDate
 * then populateDays rewrites the weekday headers, the day numbers and the click index of every
 * cell. setDayStatus finds the status cell for a date with the same offset rule that populateDays
 * uses to place day 1. Because populateDays clears every status cell, statuses must be applied
 * after each setDate. Clicks on in-month cells pass the day of month to the registered listener.
 */
package com.velnetia.kca.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.velnetia.kca.R;
import com.velnetia.kca.model.attendance.MonthlyAttendanceResponse;
import com.velnetia.kca.model.exceptions.ExceptionsResponse;
import com.velnetia.kca.utils.PreferenceUtils;
import com.velnetia.kca.utils.logger.AppLogger;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;


public class AttendanceCalendarView extends LinearLayout implements View.OnClickListener {
    public final Context context;
    /**
     * Holds the date whose month is displayed; its day of month also picks which cell gets the
     * today highlight.
     */
    public Calendar calendar = Calendar.getInstance();
    public View rootView;
    /**
     * Stays null until setItemClickListener is called; onClick uses it without a null check.
     */
    public AttendanceDayClickListener dayClickListener;

    private void init(final Context context) {
        // In the layout editor nothing is built and rootView stays null, so any later call that
        // searches rootView throws NullPointerException there.
        if (isInEditMode()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated children join this view and inflate returns this
        // view, so every findViewWithTag call below searches the whole grid.
        rootView = inflater.inflate(R.layout.attendance_calendar_view_layout, this, true);
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 6 weeks of 7 day cells, each tagged with its 1-based grid index
        for (int i = 0; i < 42; i++) {
            // Cells are added in order to the column for their weekday, so column k holds cells k,
            // k+7, k+14 and so on; for example i = 8 gives cell 9, the second cell of column 2.
            ViewGroup weekLayout = (ViewGroup) rootView.findViewWithTag("dayOfTheWeekLayout" + ((i % 7) + 1));
            View time = vi.inflate(R.layout.attendance_calendar_day_of_month_layout, null);
            time.setOnClickListener(this);
            View date = time.findViewWithTag("dateOfTheMonthDate");
            View status = time.findViewWithTag("dateOfTheMonthStatus");
            // The inner views are found by their shared tags before they are retagged, which is
            // why these lookups come first; afterwards only the numbered tags identify a cell.
            time.setTag("dayOfTheMonthLayout" + (i + 1));
            date.setTag("dateOfTheMonthDate" + (i + 1));
            status.setTag("dateOfTheMonthStatus" + (i + 1));
            weekLayout.addView(time);
        }
        calendar = Calendar.getInstance();
        // Fills the grid straight away, so the view shows the current month before any caller sets
        // a date.
        setDate(calendar.getTime());
    }

    public AttendanceCalendarView(final Context context, AttributeSet ats) {
        super(context, ats);
        this.context = context;
        init(context);
    }

    private void setPinkColor(TextView status) {
        status.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.drawable_on_leave, context.getTheme()));
        status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.attendance_leave_txt, context.getTheme()));
    }

    private void setRedColor(TextView status) {
        status.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.drawable_absent, context.getTheme()));
        status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.attendance_absent_txt, context.getTheme()));
    }

    /**
     * Labels and colours the status cell of one date from exceptionType. The cell is computed from
     * the date argument alone, so the date should lie in the displayed month. Call this after
     * setDate, because populateDays blanks all statuses. The context parameter is used only to
     * read preferences, while the resources come from the field; attendance must be non-null for
     * leave types.
     */
    public final void setDayStatus(Date date, String exceptionType, Context context, MonthlyAttendanceResponse.MonthlyAttendance attendance) {
        AppLogger logger = AppLogger.INSTANCE;
        date.toString();

        Calendar d = Calendar.getInstance();
        d.setTime(date);
        Calendar daysCalendar = Calendar.getInstance();
        daysCalendar.setTime(d.getTime());
        // Moves to day 1 so that DAY_OF_WEEK gives the weekday the month starts on.
        daysCalendar.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayOfWeek = daysCalendar.getFirstDayOfWeek();
        // grid offset of the first day of the month
        int dayOfWeek = daysCalendar.get(Calendar.DAY_OF_WEEK);
        // When the week starts on Sunday the offset is DAY_OF_WEEK minus 1. For example, a month
        // starting on Wednesday (4) gets offset 3.
        if (firstDayOfWeek == Calendar.SUNDAY) {
            dayOfWeek = dayOfWeek - 1;
        } else {
            // Any other first day is laid out with Monday in column 1, so Monday (2) gives 0 and
            // Sunday gives 6.
            if (dayOfWeek == Calendar.SUNDAY) {
                dayOfWeek = 6;
            } else {
                dayOfWeek = dayOfWeek - 2;
            }
        }
        final int dayOfMonth = d.get(Calendar.DAY_OF_MONTH);
        // The cell index is the day of month plus the offset. For a month starting on Wednesday
        // with Sunday first, day 10 maps to cell 13, which matches populateDays placing day 1 in
        // cell 4.
        TextView textView = (TextView) rootView.findViewWithTag("dateOfTheMonthStatus" + (dayOfMonth + dayOfWeek));
        // A null type leaves the cell as populateDays left it, which is blank.
        if (exceptionType == null) {
            return;
        }
        // Sets the base label size in sp; three-letter leave labels are shrunk to 8 further down.
        textView.setTextSize(11);
        if (exceptionType.equals(ExceptionsResponse.ExceptionTypes.ABSENT.getExceptionType())) {
            textView.setText("A");
            setRedColor(textView);
        } else if (exceptionType.equals(ExceptionsResponse.ExceptionTypes.PRESENT_ON_HOLIDAY.getExceptionType())
                || exceptionType.equals(ExceptionsResponse.ExceptionTypes.PRESENT_ON_WEEKOFF.getExceptionType())
                || exceptionType.equals(ExceptionsResponse.ExceptionTypes.PRESENT.getExceptionType())
                || exceptionType.equals(ExceptionsResponse.ExceptionTypes.WFH.getExceptionType())
                || exceptionType.equals(ExceptionsResponse.ExceptionTypes.WFO.getExceptionType())
                || exceptionType.equals(ExceptionsResponse.ExceptionTypes.WFF.getExceptionType())) {
            textView.setText("P");
            textView.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.drawable_present, this.context.getTheme()));
            textView.setTextColor(ResourcesCompat.getColor(this.context.getResources(), R.color.attendance_present_txt, this.context.getTheme()));
        } else if (exceptionType.equals(ExceptionsResponse.ExceptionTypes.WEEKLY_OFF.getExceptionType())) {
            textView.setText("WO");
            textView.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.drawable_rounded_weekly_off, this.context.getTheme()));
            textView.setTextColor(ResourcesCompat.getColor(this.context.getResources(), R.color.attendance_week_off_txt, this.context.getTheme()));
        } else if (exceptionType.equals(ExceptionsResponse.ExceptionTypes.HOLIDAY.getExceptionType())) {
            textView.setText("H");
            textView.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.drawable_holiday, this.context.getTheme()));
            textView.setTextColor(ResourcesCompat.getColor(this.context.getResources(), R.color.attendance_holiday_txt, this.context.getTheme()));
        } else if (exceptionType.equals(ExceptionsResponse.ExceptionTypes.A_P.getExceptionType())
                || exceptionType.equals(ExceptionsResponse.ExceptionTypes.P_A.getExceptionType())
                || exceptionType.equals(ExceptionsResponse.ExceptionTypes.HALF_DAY.getExceptionType())) {
            textView.setText("HD");
            textView.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.drawable_halfday, this.context.getTheme()));
            textView.setTextColor(ResourcesCompat.getColor(this.context.getResources(), R.color.attendance_half_day_txt, this.context.getTheme()));
        } else if (exceptionType.equals(ExceptionsResponse.ExceptionTypes.A_L.getExceptionType())
                || exceptionType.equals(ExceptionsResponse.ExceptionTypes.L_A.getExceptionType())
                || exceptionType.equals(ExceptionsResponse.ExceptionTypes.P_L.getExceptionType())
                || exceptionType.equals(ExceptionsResponse.ExceptionTypes.L_P.getExceptionType())
                || exceptionType.equals(ExceptionsResponse.ExceptionTypes.L_HLF.getExceptionType())
                || exceptionType.equals(ExceptionsResponse.ExceptionTypes.HLF_L.getExceptionType())) {
            textView.setText("HL");
            setPinkColor(textView);
        } else if (exceptionType.equals(ExceptionsResponse.ExceptionTypes.LEAVE.getExceptionType())
                || exceptionType.equals(ExceptionsResponse.ExceptionTypes.L_L.getExceptionType())) {
            if (attendance.getAttendance() != null && attendance.getAttendance().getLeaveAbbreviation() != null && !attendance.getAttendance().getLeaveAbbreviation().isEmpty()) {
                final String leaveAbbr = attendance.getAttendance().getLeaveAbbreviation();
                // Long abbreviations are cut to three characters, so a six-letter code keeps only
                // its first three letters.
                textView.setText(leaveAbbr.length() > 3 ? leaveAbbr.substring(0, 3) : leaveAbbr);
                String accountId = PreferenceUtils.Companion.getInstance(context).getString("custom:X-AccountID", "");
                // An empty preference yields 0, and any other value is parsed, so "13" gives 13
                // and a non-numeric value throws NumberFormatException.
                final int parsedAccountId = (accountId.length() == 0 ? 1 : 0) == 0 ? Integer.parseInt(accountId) : 0;
                // account 13 shows leave without pay as absent
                if (parsedAccountId == 13 && attendance.getAttendance().getLeaveAbbreviation().equalsIgnoreCase("LWP")) {
                    setRedColor(textView);
                } else {
                    setPinkColor(textView);
                }
            } else {
                textView.setText("L");
                String accountId = PreferenceUtils.Companion.getInstance(context).getString("custom:X-AccountID", "");
                final int parsedAccountId = (accountId.length() == 0 ? 1 : 0) == 0 ? Integer.parseInt(accountId) : 0;
                // With no abbreviation, red is used only for account 13 when an attendance record
                // exists and its abbreviation is empty; a null record falls through to pink.
                if (parsedAccountId == 13 && attendance.getAttendance() != null && TextUtils.isEmpty(attendance.getAttendance().getLeaveAbbreviation())) {
                    setRedColor(textView);
                } else {
                    setPinkColor(textView);
                }
            }
            // Only a three-character abbreviation can exceed two characters here, so only that
            // case drops to size 8.
            if (textView.getText().length() > 2) {
                textView.setTextSize(8);
            }
        } else {
            if (exceptionType.equals(ExceptionsResponse.ExceptionTypes.MIS.getExceptionType())
                    || exceptionType.equals(ExceptionsResponse.ExceptionTypes.LAR.getExceptionType())
                    || exceptionType.equals(ExceptionsResponse.ExceptionTypes.CNC.getExceptionType())
                    || exceptionType.equals(ExceptionsResponse.ExceptionTypes.IAD.getExceptionType())
                    || exceptionType.equals(ExceptionsResponse.ExceptionTypes.EDP.getExceptionType())
                    || exceptionType.equals(ExceptionsResponse.ExceptionTypes.ODD.getExceptionType())
                    || exceptionType.equals(ExceptionsResponse.ExceptionTypes.HOURS_NOT_COMPLETED.getExceptionType())
                    || exceptionType.equals(ExceptionsResponse.ExceptionTypes.EXCEPTION.getExceptionType())
                    || exceptionType.equals(ExceptionsResponse.ExceptionTypes.DYNAMIC_SHIFT.getExceptionType())
                    || exceptionType.equals(ExceptionsResponse.ExceptionTypes.NOT_ABSENT.getExceptionType())
                    || exceptionType.equals(ExceptionsResponse.ExceptionTypes.NO_DATA_AVAILABLE.getExceptionType())
                    || exceptionType.equals(ExceptionsResponse.ExceptionTypes.NOT_APPROVED.getExceptionType())) {
                textView.setText("E");
                textView.setBackground(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.drawable_exception, this.context.getTheme()));
                textView.setTextColor(ResourcesCompat.getColor(this.context.getResources(), R.color.attendance_exception_txt, this.context.getTheme()));
            } else {
                // Any type not listed above clears both the label and the background.
                textView.setText("");
                textView.setBackground(null);
            }
        }
    }

    /**
     * Rebuilds the headers and all 42 cells from calendar. The cells before pos and after the
     * month's last day show the neighbouring months faded, and every status cell is cleared.
     */
    public final void populateDays() {
        // getWeekdays has an empty entry at index 0 and Sunday through Saturday at 1 to 7,
        // matching the Calendar constants, so the loop starts at 1.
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
            TextView day = rootView.findViewWithTag("dayOfTheWeekText" + pos);
            final String text = dayOfTheWeeks[i];
            // Shows the first three characters with the first one upper-cased; a weekday name
            // shorter than three characters would throw StringIndexOutOfBoundsException.
            day.setText(text.substring(0, 1).toUpperCase() + text.substring(1, 3));
        }

        Calendar curDay = Calendar.getInstance(Locale.getDefault());
        curDay.setTime(calendar.getTime());
        curDay.set(Calendar.DAY_OF_MONTH, 1);

        // pos is the 1-based cell holding day 1, which always equals the setDayStatus offset plus
        // 1.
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

        // Steps back from day 1 to read the previous month's length, then restores the month.
        // Starting from day 1 avoids clamping; from March this reads 28 or 29 for February.
        curDay.add(Calendar.MONTH, -1);
        int prevLength = curDay.getActualMaximum(Calendar.DAY_OF_MONTH);
        curDay.add(Calendar.MONTH, 1);

        // trailing days of the previous month
        for (int i = 1; i < (pos); i++) {
            ViewGroup dayLayout = (ViewGroup) rootView.findViewWithTag("dayOfTheMonthLayout" + (i));
            // The value -1 marks the cell as outside the month, so onClick ignores it.
            dayLayout.setTag(R.id.date_index, -1);
            TextView dateOfTheMonthDate = (TextView) rootView.findViewWithTag("dateOfTheMonthDate" + (i));
            // This yields prevLength - pos + 1 + i; with pos 4 and prevLength 31, cells 1 to 3
            // show 29, 30 and 31.
            dateOfTheMonthDate.setText(prevLength + i - pos + 1 + "");
            dateOfTheMonthDate.setAlpha(0.3f);
            dateOfTheMonthDate.setBackground(null);

            TextView dateOfTheMonthStatus = (TextView) rootView.findViewWithTag("dateOfTheMonthStatus" + (i));
            dateOfTheMonthStatus.setBackground(null);
            dateOfTheMonthStatus.setText("");
        }

        for (int i = pos, p = 1; i < (length + pos); i++, p++) {
            ViewGroup dayLayout = (ViewGroup) rootView.findViewWithTag("dayOfTheMonthLayout" + (i));
            // Stores the day of month so that a click reports p.
            dayLayout.setTag(R.id.date_index, p);
            TextView dateOfTheMonthDate = (TextView) rootView.findViewWithTag("dateOfTheMonthDate" + (i));
            // The last in-month cell is at most 7 + 31 - 1 = 37, which is within the 42 cells
            // created by init.
            if (dateOfTheMonthDate == null) {
                break;
            }
            // Highlights p when it equals calendar's day of month and the current month equals
            // calendar's month.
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
            // Numbering restarts at 1 and runs through cell 42; with pos 4 and length 30, cells 34
            // to 42 show 1 to 9.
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
        // populateDays tags all 42 cells, so the tag is present once init has run, and it is
        // unboxed for the comparison.
        Integer date = (Integer) v.getTag(R.id.date_index);
        if (date == -1) {
            return;
        }

        // Passes the day of month; with no listener set this throws NullPointerException.
        dayClickListener.onDay(date);
    }

    public void setDate(Date date) {
        // Changes the shared calendar and then repopulates, which wipes the statuses, so callers
        // must reapply setDayStatus for the new month.
        calendar.setTime(date);
        populateDays();
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public void setItemClickListener(AttendanceDayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    /**
     * Receives a day of month from 1 to the month's length; days from neighbouring months are
     * never reported.
     */
    public interface AttendanceDayClickListener {
        void onDay(int date);
    }
}
