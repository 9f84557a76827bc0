// Stand-in for Google Play services' activity recognition client (Play services is absent on this host). It takes
// the device's motion from the platform LocationManager fixes, as the fused location stand-in takes its fixes: the
// speed of a fix gives STILL (< 0.5 m/s), WALKING (< 2.5), RUNNING (< 7) or IN_VEHICLE, and a change of that
// activity sends the registered PendingIntent an ActivityTransitionResult (exit of the old activity, enter of the
// new one); those four activities are the ones the app asks for. Only the members the app calls are here.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("MissingPermission")
public class ActivityRecognitionClient {
    private static PendingIntent pendingIntent;
    private static LocationListener listener;
    private static int activity = -1;

    private final Context context;
    private final LocationManager locationManager;

    public ActivityRecognitionClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public ActivityRecognitionClient(Activity activity) {
        this((Context) activity);
    }

    /**
     * The request is ignored: every change among the four speed-derived activities is sent,
     * whereas Play services sends only the transitions the request lists. A later call replaces
     * the single stored PendingIntent rather than adding a second one.
     */
    public Task<Void> requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent intent) {
        pendingIntent = intent;
        if (listener == null) {
            listener = this::onFix;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
                }
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeActivityUpdates(PendingIntent intent) {
        if (intent.equals(pendingIntent)) pendingIntent = null;
        return Tasks.forResult(null);
    }

    /**
     * Behaves the same as removeActivityUpdates here, and the location listener stays registered;
     * Play services keeps the two kinds of registration apart.
     */
    public Task<Void> removeActivityTransitionUpdates(PendingIntent intent) {
        return removeActivityUpdates(intent);
    }

    private void onFix(Location location) {
        float speed = location.hasSpeed() ? location.getSpeed() : 0f;
        int now = speed < 0.5f ? DetectedActivity.STILL : speed < 2.5f ? DetectedActivity.WALKING
                : speed < 7f ? DetectedActivity.RUNNING : DetectedActivity.IN_VEHICLE;
        if (now == activity) return;
        List<ActivityTransitionEvent> events = new ArrayList<>();
        long time = SystemClock.elapsedRealtimeNanos();
        if (activity >= 0) events.add(new ActivityTransitionEvent(activity, ActivityTransition.ACTIVITY_TRANSITION_EXIT, time));
        events.add(new ActivityTransitionEvent(now, ActivityTransition.ACTIVITY_TRANSITION_ENTER, time));
        activity = now;
        if (pendingIntent == null) return;
        Intent extras = new Intent();
        SafeParcelableSerializer.serializeToIntentExtra(new ActivityTransitionResult(events), extras,
                "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
        try {
            pendingIntent.send(context, 0, extras);
        } catch (PendingIntent.CanceledException e) {
            pendingIntent = null;
        }
    }
}
