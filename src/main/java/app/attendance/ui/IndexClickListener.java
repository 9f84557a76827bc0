/*
 * Forwards a day tap from the week adapter to its day-change callback. It passes the zero-based
 * index plus one first and the index itself second; for example, index 2 gives (3, 2). Nothing
 * happens when no callback is set.
 */
package app.attendance.ui;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final AttendanceWeekAdapter parent;
    public final int index;

    @Override
    public final void onClick(View v) {
        AttendanceWeekAdapter attendanceWeekAdapter = parent;
        int clickedIndex = index;
        kotlin.jvm.functions.Function2<Integer, Integer, kotlin.Unit> onDayClick = attendanceWeekAdapter.getDayChangeListener();
        if (onDayClick != null) {
            onDayClick.invoke(clickedIndex + 1, clickedIndex);
        }
    }

    public IndexClickListener(AttendanceWeekAdapter parent, int index) {
        this.parent = parent;
        this.index = index;
    }
}
