package app.checkin.adapter;

import android.content.Context;

import com.velnetia.kca.view.checkIn.CheckInActivity;

/**
 * Called on every context-available event of the activity. The injected flag limits injection to
 * the first event.
 */
public final class ContextAvailableListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final GeneratedCheckInActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        GeneratedCheckInActivity owner = activity;
        // Inject only once, on the first available context.
        if (!owner.injected) {
            // The flag is set before injecting, so a re-entrant call cannot inject twice.
            owner.injected = true;
            // generatedComponent() builds the component manager lazily. Its result must implement
            // ActivityInjectCallback or this cast throws.
            ActivityInjectCallback callback = (ActivityInjectCallback) owner.generatedComponent();
            CheckInActivity checkInActivity = (CheckInActivity) owner;
            callback.injectCheckInActivity();
        }
    }

    public ContextAvailableListener(GeneratedCheckInActivity activity) {
        this.activity = activity;
    }

}
