package inbox;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.inbox.MyInboxLeaveDetailsActivity;

/**
 * The activity must be a MyInboxLeaveDetailsActivity and generatedComponent() must return a LeaveDetailsView, or
 * the casts throw.
 */
public final class LeaveDetailsBinder implements OnContextAvailableListener {

    public final LeaveDetailsBaseActivity activity;

    public LeaveDetailsBinder(LeaveDetailsBaseActivity activity) {
        this.activity = activity;
    }

    // Runs injection once, when the context becomes available.
    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            LeaveDetailsView roomAdapter =
                    (LeaveDetailsView) activity.generatedComponent();
            MyInboxLeaveDetailsActivity uninjectedActivity =
                    (MyInboxLeaveDetailsActivity) activity;
            // Runs once; the flag set above blocks repeat callbacks.
            roomAdapter.injectMyInboxLeaveDetailActivity();
        }
    }
}
