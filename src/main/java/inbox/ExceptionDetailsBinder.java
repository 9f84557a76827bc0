package inbox;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.inbox.MyInboxExceptionDetailsActivity;

/**
 * The activity must be a MyInboxExceptionDetailsActivity and generatedComponent() must return an
 * ExceptionDetailsView, or the casts throw.
 */
public final class ExceptionDetailsBinder implements OnContextAvailableListener {
    public final ExceptionDetailsBaseActivity activity;

    public ExceptionDetailsBinder(ExceptionDetailsBaseActivity activity) {
        this.activity = activity;
    }

    // Runs injection once, when the context becomes available.
    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ExceptionDetailsView roomAdapter =
                    (ExceptionDetailsView) activity.generatedComponent();
            MyInboxExceptionDetailsActivity uninjectedActivity =
                    (MyInboxExceptionDetailsActivity) activity;
            // Runs once; the flag set above blocks repeat callbacks.
            roomAdapter.injectMyInboxExceptionDetailsActivity();
        }
    }

}
