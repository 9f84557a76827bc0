package inbox;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.inbox.MyInboxShiftDetailsActivity;

/**
 * The activity must be a MyInboxShiftDetailsActivity and generatedComponent() must return a ShiftDetailsView, or
 * the casts throw.
 */
public final class ShiftDetailsBinder implements OnContextAvailableListener {
    public final ShiftDetailsBaseActivity activity;

    public ShiftDetailsBinder(ShiftDetailsBaseActivity activity) {
        this.activity = activity;
    }

    // Runs injection once, when the context becomes available.
    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ShiftDetailsView roomAdapter =
                    (ShiftDetailsView) activity.generatedComponent();
            MyInboxShiftDetailsActivity uninjectedActivity =
                    (MyInboxShiftDetailsActivity) activity;
            // Runs once; the flag set above blocks repeat callbacks.
            roomAdapter.injectMyInboxShiftDetailsActivity();
        }
    }
}
