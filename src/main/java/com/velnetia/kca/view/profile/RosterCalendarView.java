/*
 * Draws a six-week month grid of roster shifts. The constructor inflates 42 day cells once into
 * seven column layouts and renames every cell's child views with the cell number. Later passes
 * find views by those tags rather than keeping references. updateCalendar writes the weekday
 * headers and then fills the grid for the month held in calendar: greyed previous-month days,
 * current-month cells reset to a placeholder, roster entries over those, and greyed next-month
 * days. Each cell stores a rosterList index under R.id.date_index. onClick uses that index to pass
 * entries that are not week offs to the registered listener.
 */
package com.velnetia.kca.view.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetia.kca.R;
import com.velnetia.kca.model.profile.RosterResponse;
import com.velnetia.kca.utils.TimeManager;

import app.helpers.CameraUtils;
import app.helpers.FirebaseCallbacks;

import androidx.core.content.res.ResourcesCompat;

import app.listener.RosterItemClickListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Triple;

/**
 * Acts as the click listener of every day cell itself.
 */
public class RosterCalendarView extends LinearLayout implements View.OnClickListener {
    // View
    public View rootView;

    // Variables
    public Calendar calendar;
    /**
     * Holds the list most recently drawn. onClick indexes into it with a cell's date_index, so it
     * must match the grid currently shown.
     */
    public List<RosterResponse> rosterList;
    public final Context context;
    /**
     * Called from onClick with the tapped entry. It is assigned through
     * setRosterItemClickListener.
     */
    public RosterItemClickListener rosterItemClickListener;

    // Constructors
    public RosterCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        calendar = Calendar.getInstance();

        // In the layout editor the grid is not built and rootView stays null.
        if (!isInEditMode()) {
            LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = mInflater.inflate(R.layout.roster_calendar_view_layout, this, true);

            // Creating the Weeks and Days of the calendar
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup dayOfTheWeekLayout;
            View dayOfTheMonthLayout, dateOfTheMonthShiftLayout, dayOfTheMonthWeekOffLayout, dayOfTheMonthWeekOnLayout;
            View dateOfTheMonthDate, dayOfTheMonthWeekOff, dayOfTheMonthShiftName, dayOfTheMonthShiftType, dayOfTheMonthShiftHours;
            int index = 0;
            // Builds 6 × 7 = 42 cells. Loop step i goes into column (i % 7) + 1, so each column
            // fills top to bottom while the cell number runs across a week row. For example, i = 8
            // becomes cell 9, the second row of column 2.
            for (int i = 0, l = 6 * 7; i < l; i++) {
                int dayIdx = ((i % 7) + 1);

                dayOfTheWeekLayout = rootView.findViewWithTag("dayOfTheWeekLayout" + dayIdx);
                // Inflated with a null parent, so the cell is unattached until addView places it
                // in its column.
                dayOfTheMonthLayout = layoutInflater.inflate(R.layout.roster_calendar_day_of_month_layout, null);
                dayOfTheMonthLayout.setOnClickListener(this);
                dateOfTheMonthDate = dayOfTheMonthLayout.findViewWithTag("dateOfTheMonthDate");
                dateOfTheMonthShiftLayout = dayOfTheMonthLayout.findViewWithTag("dateOfTheMonthShiftLayout");
                dayOfTheMonthWeekOffLayout = dayOfTheMonthLayout.findViewWithTag("dayOfTheMonthWeekOffLayout");
                dayOfTheMonthWeekOff = dayOfTheMonthLayout.findViewWithTag("dayOfTheMonthWeekOff");
                dayOfTheMonthWeekOnLayout = dayOfTheMonthLayout.findViewWithTag("dayOfTheMonthWeekOnLayout");
                dayOfTheMonthShiftName = dayOfTheMonthLayout.findViewWithTag("dayOfTheMonthShiftName");
                dayOfTheMonthShiftType = dayOfTheMonthLayout.findViewWithTag("dayOfTheMonthShiftType");
                dayOfTheMonthShiftHours = dayOfTheMonthLayout.findViewWithTag("dayOfTheMonthShiftHours");

                // Only cells in the seventh column show the trailing divider.
                if (dayIdx % 7 == 0) {
                    View lastDivider = dayOfTheMonthLayout.findViewWithTag("dayOfTheMonthLastDivider");
                    lastDivider.setVisibility(VISIBLE);
                }

                // Tagging each view with the index of its cell
                index++;
                // index runs from 1 to 42, matching the cell numbers used by the fill loops.
                // Without the suffix, all 42 cells would carry the same tags and findViewWithTag
                // would return only one of them.
                dayOfTheMonthLayout.setTag("dayOfTheMonthLayout" + index);
                dateOfTheMonthDate.setTag("dateOfTheMonthDate" + index);
                dateOfTheMonthShiftLayout.setTag("dateOfTheMonthShiftLayout" + index);
                dayOfTheMonthWeekOffLayout.setTag("dayOfTheMonthWeekOffLayout" + index);
                dayOfTheMonthWeekOff.setTag("dayOfTheMonthWeekOff" + index);
                dayOfTheMonthWeekOnLayout.setTag("dayOfTheMonthWeekOnLayout" + index);
                dayOfTheMonthShiftName.setTag("dayOfTheMonthShiftName" + index);
                dayOfTheMonthShiftType.setTag("dayOfTheMonthShiftType" + index);
                dayOfTheMonthShiftHours.setTag("dayOfTheMonthShiftHours" + index);

                dayOfTheWeekLayout.addView(dayOfTheMonthLayout);
            }

            // Setting the current date
            calendar = Calendar.getInstance();

            // Draws the current month with no roster data, through setDate and
            // updateCalendar(null).
            setDate(calendar.getTime());
        }
    }

    /**
     * Fills all 42 cells for the month in the calendar field and keeps rosterResponseList for
     * clicks. Every cell is rewritten on each call, so a redraw leaves nothing over from an
     * earlier month.
     */
    private void setUpDaysInCalendar(List<RosterResponse> rosterResponseList) {
        rosterList = rosterResponseList;

        // Works on a copy, so moving to day 1 and stepping back a month leaves the field
        // untouched.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(this.calendar.getTime());

        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // Column (1 to 7) of the first day of the month
        int firstDayWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // When the week does not start on Sunday, Calendar's Sunday = 1 … Saturday = 7 is shifted
        // so Monday is column 1 and Sunday column 7. A month that starts on a Wednesday (4) then
        // begins in column 3.
        if (calendar.getFirstDayOfWeek() != Calendar.SUNDAY) {
            firstDayWeekDay = firstDayWeekDay == Calendar.SUNDAY ? 7 : firstDayWeekDay - 1;
        }

        int lastDayMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The selected day of month. Below, it is used only together with a month check to ring
        // today.
        int currentDay = this.calendar.get(Calendar.DAY_OF_MONTH);

        // Retrieving the number of days of the last month
        calendar.add(Calendar.MONTH, -1);
        // Length of the previous month, used to number the greyed leading cells.
        int lastDayLastMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.MONTH, 1);

        // Setting the days of the last month
        for (int i = 1; i < firstDayWeekDay; i++) {
            ((ViewGroup) rootView.findViewWithTag("dayOfTheMonthLayout" + i)).setTag(R.id.date_index, -1);

            // Leading cells 1 to firstDayWeekDay − 1 show the previous month's last days and get
            // date_index −1, so they ignore clicks. With firstDayWeekDay 4 and a 30-day previous
            // month, cells 1, 2 and 3 read 28, 29 and 30.
            ViewGroup dateOfTheMonthShiftLayout = rootView.findViewWithTag("dateOfTheMonthShiftLayout" + i);
            TextView dateOfTheMonthDate = rootView.findViewWithTag("dateOfTheMonthDate" + i);

            dateOfTheMonthShiftLayout.setVisibility(INVISIBLE);
            dateOfTheMonthDate.setText(String.valueOf(lastDayLastMonth + i - firstDayWeekDay + 1));
            dateOfTheMonthDate.setAlpha(0.3f);
            dateOfTheMonthDate.setBackground(null);
        }

        // Setting the days of the current month
        int currentJ = firstDayWeekDay;
        // Cell i shows day j, so day 1 sits in column firstDayWeekDay. Afterwards currentJ is the
        // first free cell; for a 31-day month starting in cell 4 that is 4 + 31 = 35.
        for (int i = firstDayWeekDay, j = 1; j <= lastDayMonth; i++, j++) {
            ((ViewGroup) rootView.findViewWithTag("dayOfTheMonthLayout" + i)).setTag(R.id.date_index, -1);

            ViewGroup dateOfTheMonthShiftLayout = rootView.findViewWithTag("dateOfTheMonthShiftLayout" + i);
            TextView dateOfTheMonthDate = rootView.findViewWithTag("dateOfTheMonthDate" + i);
            ViewGroup dayOfTheMonthWeekOffLayout = rootView.findViewWithTag("dayOfTheMonthWeekOffLayout" + i);
            TextView dayOfTheMonthWeekOff = rootView.findViewWithTag("dayOfTheMonthWeekOff" + i);
            ViewGroup dayOfTheMonthWeekOnLayout = rootView.findViewWithTag("dayOfTheMonthWeekOnLayout" + i);
            TextView dayOfTheMonthShiftName = rootView.findViewWithTag("dayOfTheMonthShiftName" + i);
            TextView dayOfTheMonthShiftType = rootView.findViewWithTag("dayOfTheMonthShiftType" + i);
            TextView dayOfTheMonthShiftHours = rootView.findViewWithTag("dayOfTheMonthShiftHours" + i);

            // Stops if a cell number has no matching view.
            if (dateOfTheMonthDate == null) {
                break;
            }

            // Rings the date only when the day of month and the month both match; the year is not
            // compared.
            if (j == currentDay && Calendar.getInstance().get(Calendar.MONTH) == this.calendar.get(Calendar.MONTH)) {
                dateOfTheMonthDate.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_circle_blue, context.getTheme()));
                CameraUtils.setThemedTextColor(context, context.getResources(), R.color.colorWhite, dateOfTheMonthDate);
            } else {
                dateOfTheMonthDate.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_text, context.getTheme()));
                dateOfTheMonthDate.setBackground(null);
            }
            // Every current-month cell starts in the "not available" week-off look. Days that get
            // no roster entry below keep it, along with date_index −1.
            dayOfTheMonthShiftName.setText(context.getResources().getString(R.string.not_available));
            dayOfTheMonthShiftType.setText("");
            dayOfTheMonthShiftHours.setText("");
            dayOfTheMonthWeekOff.setText(context.getResources().getString(R.string.not_available));
            dateOfTheMonthShiftLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_roster_week_off, context.getTheme()));
            dayOfTheMonthWeekOffLayout.setVisibility(VISIBLE);
            dayOfTheMonthWeekOnLayout.setVisibility(INVISIBLE);
            dateOfTheMonthShiftLayout.setVisibility(VISIBLE);
            dateOfTheMonthDate.setText(String.valueOf(j));
            dateOfTheMonthDate.setAlpha(1f);
            currentJ = i + 1;
        }

        /* Fill in the roster entries, placed by the day of the month in their date */
        if (rosterResponseList != null) {
            // Entries are laid out in list order from day 1's cell. An entry with a 10-character
            // date is checked against the day number in its first two characters, which
            // Integer.parseInt reads. If that day differs from its list position, the entry moves
            // to the day's own cell.
            int idx = firstDayWeekDay;
            for (int i = 0, l = rosterResponseList.size(); i < l; i++, idx++) {
                RosterResponse re = rosterResponseList.get(i);
                int cellIdx = idx;

                String rosterResponseDate = re.getDate();
                if (rosterResponseDate != null && rosterResponseDate.length() == 10) {
                    int rosterDateOfTheMonth = Integer.parseInt(rosterResponseDate.substring(0, 2));
                    if (i + 1 != rosterDateOfTheMonth) {
                        // For example, with firstDayWeekDay 4, a fifth entry dated day 7 goes to
                        // cell 4 + 7 − 1 = 10. The tag set here is then overwritten on the next
                        // line by cellIdx − firstDayWeekDay, the zero-based day (6 here), which
                        // onClick reads as a rosterList index.
                        cellIdx = firstDayWeekDay + rosterDateOfTheMonth - 1;
                        ((ViewGroup) rootView.findViewWithTag("dayOfTheMonthLayout" + cellIdx)).setTag(R.id.date_index, rosterDateOfTheMonth);
                    }
                }

                ((ViewGroup) rootView.findViewWithTag("dayOfTheMonthLayout" + cellIdx)).setTag(R.id.date_index, cellIdx - firstDayWeekDay);

                ViewGroup dateOfTheMonthShiftLayout = rootView.findViewWithTag("dateOfTheMonthShiftLayout" + cellIdx);
                ViewGroup dayOfTheMonthWeekOffLayout = rootView.findViewWithTag("dayOfTheMonthWeekOffLayout" + cellIdx);
                TextView dayOfTheMonthWeekOff = rootView.findViewWithTag("dayOfTheMonthWeekOff" + cellIdx);
                ViewGroup dayOfTheMonthWeekOnLayout = rootView.findViewWithTag("dayOfTheMonthWeekOnLayout" + cellIdx);
                TextView dayOfTheMonthShiftName = rootView.findViewWithTag("dayOfTheMonthShiftName" + cellIdx);
                TextView dayOfTheMonthShiftType = rootView.findViewWithTag("dayOfTheMonthShiftType" + cellIdx);
                TextView dayOfTheMonthShiftHours = rootView.findViewWithTag("dayOfTheMonthShiftHours" + cellIdx);

                // Week-off entries show the week-off label. Other entries swap to the shift block
                // with the "on" background.
                if (re.getWeekOff()) {
                    dayOfTheMonthWeekOff.setText(context.getResources().getString(R.string.week_off));
                    dayOfTheMonthWeekOffLayout.setVisibility(VISIBLE);
                    dayOfTheMonthWeekOnLayout.setVisibility(INVISIBLE);
                    dateOfTheMonthShiftLayout.setBackground(
                            ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_roster_week_off, context.getTheme()));
                } else {
                    dayOfTheMonthWeekOff.setText(context.getResources().getString(R.string.not_available));
                    dateOfTheMonthShiftLayout.setBackground(
                            ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_roster_week_on, context.getTheme()));
                    dayOfTheMonthWeekOffLayout.setVisibility(INVISIBLE);
                    dayOfTheMonthWeekOnLayout.setVisibility(VISIBLE);
                }

                List<RosterResponse.Shift> shiftList = re.getShiftList();
                // Only the first shift of the day is shown.
                if (shiftList != null && shiftList.size() >= 1) {
                    RosterResponse.Shift shift = shiftList.get(0);
                    dayOfTheMonthShiftName.setText(shift.getShiftName());

                    boolean isFlexible;
                    // The type is matched ignoring case. requireNonNull throws if the type is
                    // null. Any other type is shown lower-cased and takes the fixed-time path.
                    if (Objects.requireNonNull(shift.getShiftType()).equalsIgnoreCase("fixed_time")) {
                        isFlexible = false;
                        dayOfTheMonthShiftType.setText(context.getResources().getString(R.string.fixed));
                    } else if (Objects.requireNonNull(shift.getShiftType()).equalsIgnoreCase("flexible")) {
                        isFlexible = true;
                        dayOfTheMonthShiftType.setText(context.getResources().getString(R.string.flexible));
                    } else {
                        isFlexible = false;
                        dayOfTheMonthShiftType.setText(Objects.requireNonNull(shift.getShiftType()).toLowerCase());
                    }

                    if (isFlexible) {
                        // A positive flexible duration is passed to
                        // TimeManager.convertSecondsIntoHMS. The first two parts of the result are
                        // shown zero-padded as HH:MM followed by " hrs".
                        if (shift.getFlexibleNoOfHours() > 0) {
                            Triple<Integer, Integer, Integer> hrsMin = TimeManager.INSTANCE.convertSecondsIntoHMS(shift.getFlexibleNoOfHours());
                            dayOfTheMonthShiftHours.setText(
                                    (hrsMin.getFirst() < 10 ? "0"+hrsMin.getFirst() : ""+hrsMin.getFirst())
                                    + ":" + (hrsMin.getSecond() < 10 ? "0"+hrsMin.getSecond() : ""+hrsMin.getSecond()) + " hrs");
                        } else {
                            dayOfTheMonthShiftHours.setText("");
                        }
                    } else {
                        RosterResponse.Shift.ShiftTime in = shift.getFixedStartTime(), out = shift.getFixedEndTime();
                        if (in != null && out != null) {
                            int inHour = in.getHour(), outHour = out.getHour(),
                                    inMin = in.getMinute(), outMin = out.getMinute();

                            // Start and end times are subtracted field by field. An end hour
                            // earlier than the start hour counts as the next day, and a minute
                            // borrow takes one hour. For 22:45 to 06:15, outHour becomes 30 and
                            // then 29, outMin becomes 75, and the result is 07:30 hrs.
                            if (inHour > outHour) outHour += 24;
                            if (inMin > outMin) {
                                outHour--;
                                outMin += 60;
                            }

                            int hDiff = outHour - inHour, mDiff = outMin - inMin;
                            String diffText = "", hDiffStr = "", mDiffStr = "";
                            // The hour and minute strings are built with
                            // FirebaseCallbacks.concatWithInt. A "0" prefix is used for values
                            // under 10.
                            diffText = FirebaseCallbacks.concatWithInt(diffText, hDiff);
                            hDiffStr = diffText;
                            if (hDiff < 10) {
                                diffText = "0";
                                diffText = FirebaseCallbacks.concatWithInt(diffText, hDiff);
                                hDiffStr = diffText;
                            }
                            diffText = FirebaseCallbacks.concatWithInt("", mDiff);
                            mDiffStr = diffText;
                            if (mDiff < 10) {
                                diffText = FirebaseCallbacks.concatWithInt("0", mDiff);
                                mDiffStr = diffText;
                            }

                            diffText = hDiffStr + ":" + mDiffStr + " hrs";
                            dayOfTheMonthShiftHours.setText(diffText);
                        } else {
                            dayOfTheMonthShiftHours.setText("");
                        }
                    }
                }
            }
        }

        // Setting the days of the next month in the remaining cells
        for (int i = currentJ, j = 1; i < 6 * 7 + 1; i++, j++) {
            ((ViewGroup) rootView.findViewWithTag("dayOfTheMonthLayout" + i)).setTag(R.id.date_index, -1);

            // Cells from currentJ to 42 show the next month's days 1, 2 and so on, greyed, with
            // the shift block hidden and date_index −1. In the 35 example, cells 35 to 42 read 1
            // to 8.
            ViewGroup dateOfTheMonthShiftLayout = rootView.findViewWithTag("dateOfTheMonthShiftLayout" + i);
            TextView dateOfTheMonthDate = rootView.findViewWithTag("dateOfTheMonthDate" + i);

            dateOfTheMonthShiftLayout.setVisibility(INVISIBLE);
            dateOfTheMonthDate.setText(String.valueOf(j));
            dateOfTheMonthDate.setAlpha(0.3f);
            dateOfTheMonthDate.setBackground(null);
        }
    }

    /**
     * Sets each weekday header and then redraws the grid with the given list, which may be null.
     */
    public final void updateCalendar(List<RosterResponse> rosterModelsGroup) {
        // The weekdays array from DateFormatSymbols is indexed by Calendar's Sunday = 1 … Saturday
        // = 7, and slot 0 is empty, so the loop starts at 1.
        String[] symbols = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
        int i, l;
        for (i = 1, l = symbols.length; i < l; i++) {
            // Picks the header column with the same Sunday-to-7 shift the fill code uses. Each
            // label keeps three characters, with the first upper-cased.
            TextView dayOfTheWeekText = rootView.findViewWithTag("dayOfTheWeekText" +
                    (calendar.getFirstDayOfWeek() == Calendar.SUNDAY ?
                            i : (i == 1 ? 7 : i - 1)));
            dayOfTheWeekText.setText(symbols[i].substring(0, 1).toUpperCase() + symbols[i].substring(1, 3));
        }
        setUpDaysInCalendar(rosterModelsGroup);
    }

    @Override
    public void onClick(View v) {
        // Out-of-month cells and current-month cells with no roster entry carry −1.
        int idx = (Integer) v.getTag(R.id.date_index);
        if (idx == -1) return;

        // An entry is passed on only when its list position and date agree: the index is in range,
        // the entry's day equals idx + 1, and it is not a week off.
        if (rosterList != null && rosterList.size() > idx) {
            RosterResponse response = rosterList.get(idx);
            String responseDate = response.getDate();
            if (responseDate != null && responseDate.length() == 10) {
                int rosterDateOfTheMonth = Integer.parseInt(responseDate.substring(0, 2));
                if (rosterDateOfTheMonth == idx + 1) {
                    if (!response.getWeekOff())
                        rosterItemClickListener.onRosterItemClick(response);
                }
            }
        }
    }

    // Setters and getters
    public void setDate(Date date) {
        // Moves to the given date's month and redraws without roster data. Shifts appear again
        // only after updateCalendar is called with a list.
        calendar.setTime(date);
        updateCalendar(null);
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public void setRosterItemClickListener(RosterItemClickListener rosterItemClickListener) {
        this.rosterItemClickListener = rosterItemClickListener;
    }
}
