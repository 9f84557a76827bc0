/*
 * Runnable that re-enables the check-in sliding button on a ViewVisitActivity, found through the
 * activity's binding.
 */
package app.ui.adapter2;

import kotlin.jvm.internal.Intrinsics;

import com.velnetia.kca.view.journeyplans.ViewVisitActivity;
import com.velnetia.kca.widget.SlidingButton;

public final class CheckInButtonRunnable implements Runnable {

    public final ViewVisitActivity activity;

    public CheckInButtonRunnable(ViewVisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewVisitActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The check-in button is the binding's slideButtonFirst; a null button fails the check
        // under the name "mBinding.btnCheckIn".
        SlidingButton btnCheckIn = activity.mBinding.slideButtonFirst;
        Intrinsics.checkNotNullExpressionValue(btnCheckIn, "mBinding.btnCheckIn");
        SlidingButton.enable(btnCheckIn);
    }
}
