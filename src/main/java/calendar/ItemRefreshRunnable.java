/*
 * Posted by scrollSmoothTo to run after the jump; it rebinds the chosen cell and makes the strip
 * visible.
 */
package calendar;

import android.view.View;

public class ItemRefreshRunnable implements Runnable {

    public ItemRefreshRunnable(CalendarPresenter calendarHandler, int position) {
        this.owner = calendarHandler;
        this.position = position;
    }

    public final CalendarPresenter owner;
    public final int position;

    @Override
    public void run() {
        owner.adapter.notifyItemChanged(position);

        owner.calendarView.setVisibility(View.VISIBLE);
    }
}
