package app.attendance.ui;

import app.binding.AttendanceDetailsBinding;

import com.velnetia.kca.view.attendance.AttendanceDetailsActivity;
import com.velnetia.kca.widget.SlidingButton;

/**
 * Re-enables the check-out slider when run; throws if the activity's binding is still null at that
 * moment.
 */
public final class EnableCheckOutRunnable implements Runnable {
    public final AttendanceDetailsActivity activity;

    @Override
    public final void run() {
        AttendanceDetailsActivity attendanceDetailsActivity = activity;
        m3.a.l(attendanceDetailsActivity, "this$0");
        AttendanceDetailsBinding binding = attendanceDetailsActivity.mBinding;
        if (binding == null) {
            m3.a.t("mBinding");
            throw null;
        }
        SlidingButton button = binding.btnCheckOut;
        m3.a.k(button, "mBinding.btnCheckOut");
        // Only the check-out button is affected; check-in has its own runnable.
        SlidingButton.enable(button);
    }

    public EnableCheckOutRunnable(AttendanceDetailsActivity activity) {
        this.activity = activity;
    }
}
