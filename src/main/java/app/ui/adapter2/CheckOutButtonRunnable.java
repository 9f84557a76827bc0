package app.ui.adapter2;

import com.velnetia.kca.view.journeyplans.ViewVisitActivity;
import com.velnetia.kca.widget.SlidingButton;

/**
 * Task that hands ViewVisitActivity's check-out sliding button to SlidingButton.d when run.
 */
public final class CheckOutButtonRunnable implements Runnable {

    public final ViewVisitActivity activity;

    public CheckOutButtonRunnable(ViewVisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewVisitActivity activity = this.activity;
        m3.a.l(activity, "this$0");
        SlidingButton btnCheckOut = activity.getBinding().btnCheckOut;
        m3.a.k(btnCheckOut, "mBinding.btnCheckOut");
        SlidingButton.d(btnCheckOut);
    }
}
