/*
 * Click handler for one row of an AttendanceStatusAdapter that forwards the status at its captured
 * position to the adapter's listener.
 */
package inbox;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final AttendanceStatusAdapter adapter;
    public final int position;

    public ItemClickListener(AttendanceStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        AttendanceStatusAdapter.AttendanceStatusListener attendanceStatusListener =
                adapter.listener;
        // The listener is read at click time; if it has not been set, this throws
        // UninitializedPropertyAccessException.
        if (attendanceStatusListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        v.getRootView();
        // A position at or beyond the array's length throws.
        attendanceStatusListener.onStatusClick(
                adapter.statuses[position]);
    }
}
