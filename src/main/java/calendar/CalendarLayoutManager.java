/*
 * Lays out calendar items in one horizontal, non-reversed row and sends every
 * smoothScrollToPosition call through a CalendarSmoothScroller, which reads the public speedScale
 * field here to set its pace.
 */
package calendar;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CalendarLayoutManager extends LinearLayoutManager {

    public float speedScale = 1.0f;

    public CalendarLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CalendarSmoothScroller scroller = new CalendarSmoothScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
