// Stand-in for the month-calendar widget (RobotoCalendarView) that the app repackaged under this name and that is
// not in the tree or on Maven Central here. Only layout activity_calendar_view holds it, and its binding
// (app/binding/CalendarBinding) only casts the view; no screen inflates that layout. A plain vertical layout.
package com.velnetia.kca.utils.view.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RobotoCalendarView extends LinearLayout {
    public RobotoCalendarView(Context context) {
        this(context, null);
    }

    public RobotoCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the real RobotoCalendarView, which inflates its own month grid, this stub draws
        // nothing.
        setOrientation(VERTICAL);
    }
}
