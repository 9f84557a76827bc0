package inbox;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.inbox.MyInboxApproveRejectExceptionActivity;

/**
 * The activity must be a MyInboxApproveRejectExceptionActivity and generatedComponent() must return a Dismissable,
 * or the casts throw ClassCastException.
 */
public final class ApproveRejectExceptionBinder implements OnContextAvailableListener {
    public final ApproveRejectExceptionBaseActivity activity;

    // Runs injection once, when the context becomes available.
    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            Dismissable dismissable =
                    (Dismissable) activity.generatedComponent();
            MyInboxApproveRejectExceptionActivity uninjectedActivity =
                    (MyInboxApproveRejectExceptionActivity) activity;
            // Called once per activity instance, because the flag above is already set.
            dismissable.injectMyInboxApproveRejectExceptionActivity();
        }
    }

    public ApproveRejectExceptionBinder(ApproveRejectExceptionBaseActivity activity) {
        this.activity = activity;
    }
}
