/*
 * Runnable that re-enables the check-out sliding button on a ViewVisitActivity, found through the
 * activity's binding.
 */
package app.ui.adapter2;

import kotlin.jvm.internal.Intrinsics;

import com.velnetia.kca.view.journeyplans.ViewVisitActivity;
import com.velnetia.kca.widget.SlidingButton;

public final class CheckOutButtonRunnable implements Runnable {

    public final ViewVisitActivity activity;

    public CheckOutButtonRunnable(ViewVisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewVisitActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The check-out button is the binding's slideButtonSecond; a null button fails the check
        // under the name "mBinding.btnCheckOut".
        SlidingButton btnCheckOut = activity.mBinding.slideButtonSecond;
        Intrinsics.checkNotNullExpressionValue(btnCheckOut, "mBinding.btnCheckOut");
        SlidingButton.enable(btnCheckOut);
    }
}
