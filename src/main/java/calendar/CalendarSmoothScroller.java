package calendar;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.k_2;

public final class CalendarSmoothScroller extends k_2 {
    public final CalendarLayoutManager layoutManager;

    @androidx.annotation.Nullable
    @Override
    public PointF a(int position) {
        return layoutManager.a(position);
    }

    public CalendarSmoothScroller(@NonNull CalendarLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    /**
     * Returns the reciprocal of speedScale converted to pixels. For example, 1.0 dp at density 2.0
     * gives 2 px, so 0.5. A larger speedScale gives a smaller value.
     */
    @Override
    public float f(DisplayMetrics displayMetrics) {
        float dpValue = layoutManager.speedScale;
        return 1.0f / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }

}
