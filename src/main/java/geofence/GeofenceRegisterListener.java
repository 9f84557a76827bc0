package geofence;

import b6.e_2;
import b6.j_2;

import com.google.android.gms.location.GeofencingRequest;
import com.velnetia.kca.geofencing.GeofencingTracker;

import t.c_2;

/**
 * Runs once an earlier task finishes and registers the request's geofences with the tracker's
 * pending intent, whatever that earlier task's outcome was.
 */
public final class GeofenceRegisterListener implements e_2 {
    public final GeofencingRequest geofencingRequest;
    public final GeofencingTracker tracker;

    public GeofenceRegisterListener(GeofencingTracker geofencingTracker, GeofencingRequest geofencingRequest) {
        this.tracker = geofencingTracker;
        this.geofencingRequest = geofencingRequest;
    }

    @Override
    public final void onComplete(j_2 task) {
        GeofencingTracker geofencingTracker = this.tracker;
        GeofencingRequest request = this.geofencingRequest;
        m3.a.l(geofencingTracker, "this$0");
        m3.a.l(request, "$geofencingRequest");
        m3.a.l(task, "it");
        // Register the geofences once the previous task has completed
        j_2 addGeofencesTask = geofencingTracker.geofencingClient.d(request, geofencingTracker.getGeofencePendingIntent());
        addGeofencesTask.f(new c_2(geofencingTracker, 7));
        addGeofencesTask.d(new b8.a(geofencingTracker, 5));
    }
}
