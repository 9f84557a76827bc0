/*
 * Smooth scroller for CalendarLayoutManager that takes both the scroll direction and the speed
 * from that manager.
 */
package calendar;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CalendarSmoothScroller extends LinearSmoothScroller {
    public final CalendarLayoutManager layoutManager;

    @androidx.annotation.Nullable
    @Override
    public PointF computeScrollVectorForPosition(int position) {
        return layoutManager.computeScrollVectorForPosition(position);
    }

    public CalendarSmoothScroller(@NonNull CalendarLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        float dpValue = layoutManager.speedScale;
        // speedScale is treated as dp and converted to pixels, and its inverse is the milliseconds
        // per pixel: 1.0 on a 2.0-density screen gives 2 px, so 0.5 ms per pixel; a larger
        // speedScale scrolls faster.
        return 1.0f / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }

}
