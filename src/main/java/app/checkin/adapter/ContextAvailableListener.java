package app.checkin.adapter;

import android.content.Context;

import com.velnetia.kca.view.checkIn.CheckInActivity;

/**
 * Called on every context-available event of the activity. The injected flag limits injection to
 * the first event.
 */
public final class ContextAvailableListener implements b.b_2 {
    public final GeneratedCheckInActivity activity;

    @Override
    public final void a(Context context) {
        GeneratedCheckInActivity owner = activity;
        // Inject only once, on the first available context.
        if (!owner.injected) {
            // The flag is set before injecting, so a re-entrant call cannot inject twice.
            owner.injected = true;
            // f() builds the component manager lazily. Its result must implement
            // ActivityInjectCallback or this cast throws.
            ActivityInjectCallback callback = (ActivityInjectCallback) owner.f();
            CheckInActivity checkInActivity = (CheckInActivity) owner;
            callback.injectCheckInActivity();
        }
    }

    public ContextAvailableListener(GeneratedCheckInActivity activity) {
        this.activity = activity;
    }

}
