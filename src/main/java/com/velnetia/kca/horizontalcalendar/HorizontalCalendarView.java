/*
 * Holds the CalendarPresenter that drives the strip, reports which adapter position sits at the
 * view's centre, and passes a smooth-scroll speed factor to a CalendarLayoutManager. The presenter
 * is only stored and handed back; the centre lookup and the speed setting work on the RecyclerView
 * alone.
 */
package com.velnetia.kca.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import calendar.CalendarLayoutManager;
import calendar.CalendarPresenter;

/**
 * Horizontal strip of days (R.id.calendarView of the attendance details screen). CalendarPresenter
 * fills it with a DayAdapter and a CalendarLayoutManager and keeps the selected day centred.
 */
public class HorizontalCalendarView extends RecyclerView {

    /**
     * Null until setHorizontalCalendar is called.
     */
    private CalendarPresenter horizontalCalendar;

    public HorizontalCalendarView(Context context) {
        super(context);
    }

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarPresenter getHorizontalCalendar() {
        return horizontalCalendar;
    }

    public void setHorizontalCalendar(CalendarPresenter horizontalCalendar) {
        this.horizontalCalendar = horizontalCalendar;
    }

    /**
     * Adapter position of the day under the middle of the strip, or -1 when none is laid out there.
     */
    public int getPositionOfCenterItem() {
        // findChildViewUnder only hits laid-out children, so a centre point that falls in a gap
        // between day cells gives null; on a 1080-pixel-wide strip the probe sits at x = 540.
        View center = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
        return center == null ? NO_POSITION : getChildAdapterPosition(center);
    }

    /**
     * Scales the speed of the following smooth scrolls (1 = the layout manager's default).
     */
    public void setSmoothScrollSpeed(float smoothScrollSpeed) {
        LayoutManager layoutManager = getLayoutManager();
        // With any other layout manager, or none, the call does nothing.
        if (layoutManager instanceof CalendarLayoutManager) {
            ((CalendarLayoutManager) layoutManager).speedScale = smoothScrollSpeed;
        }
    }
}
