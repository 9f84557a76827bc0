/*
 * Observes an integer value and uses it as the background colour of the attendance header's root
 * view. Null values are skipped. The activity's binding must already be set when a value arrives,
 * otherwise the Kotlin uninitialized-property exception is thrown.
 */
package app.attendance.ui;

import androidx.lifecycle.Observer;

import app.binding.AttendanceDetailsBinding;

import com.velnetia.kca.view.attendance.AttendanceDetailsActivity;

public final class BackgroundColorObserver implements Observer {
    public final AttendanceDetailsActivity activity;

    @Override
    public final void onChanged(Object t) {
        AttendanceDetailsActivity attendanceDetailsActivity = activity;
        Integer num = (Integer)t;
        if (num != null) {
            AttendanceDetailsBinding binding = attendanceDetailsActivity.mBinding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            binding.layoutHeaderAttendance.getRoot().setBackgroundColor(num.intValue());
        }
    }

    public BackgroundColorObserver(AttendanceDetailsActivity activity) {
        this.activity = activity;
    }
}
