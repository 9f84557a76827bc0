/*
 * Re-enables the check-in sliding button of the attendance details activity when run. The binding
 * is read at run time, not at construction, so an unset mBinding throws the Kotlin
 * uninitialized-property exception at that point.
 */
package app.attendance.ui;

import app.binding.AttendanceDetailsBinding;

import com.velnetia.kca.view.attendance.AttendanceDetailsActivity;
import com.velnetia.kca.widget.SlidingButton;

public final class EnableCheckInRunnable implements Runnable {
    public final AttendanceDetailsActivity activity;

    @Override
    public final void run() {
        AttendanceDetailsActivity attendanceDetailsActivity = activity;
        AttendanceDetailsBinding binding = attendanceDetailsActivity.mBinding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        SlidingButton button = binding.btnCheckIn;
        SlidingButton.enable(button);
    }

    public EnableCheckInRunnable(AttendanceDetailsActivity activity) {
        this.activity = activity;
    }
}
