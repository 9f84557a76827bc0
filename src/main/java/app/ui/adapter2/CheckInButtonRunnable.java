package app.ui.adapter2;

import com.velnetia.kca.view.journeyplans.ViewVisitActivity;
import com.velnetia.kca.widget.SlidingButton;

/**
 * Task that hands ViewVisitActivity's check-in sliding button to SlidingButton.d when run.
 */
public final class CheckInButtonRunnable implements Runnable {

    public final ViewVisitActivity activity;

    public CheckInButtonRunnable(ViewVisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewVisitActivity activity = this.activity;
        m3.a.l(activity, "this$0");
        SlidingButton btnCheckIn = activity.getBinding().btnCheckIn;
        m3.a.k(btnCheckIn, "mBinding.btnCheckIn");
        SlidingButton.d(btnCheckIn);
    }
}
