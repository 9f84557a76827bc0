/*
 * Registers geofences after an earlier Play services task completes, and logs whether registration
 * succeeded. Registration is attempted on any completion, successful or not, since the task
 * argument is not inspected.
 */
package geofence;

import androidx.annotation.NonNull;

import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.velnetia.kca.geofencing.GeofencingTracker;
import com.velnetia.kca.utils.logger.AppLogger;

public final class GeofenceRegisterListener implements OnCompleteListener<Void> {
    public final GeofencingRequest geofencingRequest;
    public final GeofencingTracker tracker;

    public GeofenceRegisterListener(GeofencingTracker geofencingTracker, GeofencingRequest geofencingRequest) {
        this.tracker = geofencingTracker;
        this.geofencingRequest = geofencingRequest;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        GeofencingTracker geofencingTracker = this.tracker;
        // Register the geofences once the previous task has completed
        Task<Void> addGeofencesTask = geofencingTracker.geofencingClient.addGeofences(geofencingRequest, geofencingTracker.getGeofencePendingIntent());
        // Both outcomes are only logged with the tracker's tag; a failure is not retried or
        // rethrown, and its text comes from the exception message.
        addGeofencesTask.addOnSuccessListener(result -> AppLogger.instance.logAttendance(geofencingTracker.tag + " addGeofencing() add geofence check-in registration successfully"));
        addGeofencesTask.addOnFailureListener(exception -> AppLogger.instance.logAttendance(geofencingTracker.tag + " addGeofencing() add geofence check-in registration failed " + exception.getMessage()));
    }
}
