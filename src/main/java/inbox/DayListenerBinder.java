package inbox;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.inbox.MyInboxActivity;

/**
 * The activity must be a MyInboxActivity and generatedComponent() must return a Refreshable, or the casts throw
 * ClassCastException.
 */
public final class DayListenerBinder implements OnContextAvailableListener {
    public final BaseInboxActivity activity;

    public DayListenerBinder(BaseInboxActivity activity) {
        this.activity = activity;
    }

    // Runs injection once, when the context becomes available.
    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before the work, so a repeated callback does nothing.
            activity.injected = true;
            Refreshable roomAdapter =
                    (Refreshable) activity.generatedComponent();
            MyInboxActivity uninjectedActivity =
                    (MyInboxActivity) activity;
            roomAdapter.injectMyInboxActivity();
        }
    }
}
