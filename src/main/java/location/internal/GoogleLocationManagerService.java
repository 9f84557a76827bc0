/*
 * Binder interface of the remote location manager service, covering adding and removing geofences,
 * location update requests, last-location queries, activity updates and settings checks. Most
 * calls return nothing and report their outcome later through a callback object passed in;
 * getLastLocation returns its value directly.
 */
package location.internal;

import a5.ProcessorRoot;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

public interface GoogleLocationManagerService extends IInterface {
    /**
     * The geofence add call and both remove calls report through GeofencerCallbacks, and the
     * remove calls also pass the caller's package name.
     */
    void addGeofencesWithCallbacks(GeofencingRequest request, PendingIntent pendingIntent, GeofencerCallbacks callback) throws RemoteException;
    void checkLocationSettings(LocationSettingsRequest request, SettingsCallbacks callback) throws RemoteException;
    @Deprecated
    void getLastLocationLegacy(LastLocationRequest request, LocationStatusCallback callback) throws RemoteException;
    @Deprecated
    Location getLastLocation() throws RemoteException;
    @Deprecated
    void requestLegacyUpdates(zzdf request) throws RemoteException;
    void removeGeofencesByIds(String[] ids, GeofencerCallbacks callback, String packageName) throws RemoteException;
    void removeGeofencesByIntent(PendingIntent pendingIntent, GeofencerCallbacks callback, String packageName) throws RemoteException;
    /**
     * The update and activity calls take a ProcessorRoot as their result callback.
     */
    void removeLocationUpdatesByIntent(PendingIntent pendingIntent, ProcessorRoot callback) throws RemoteException;
    void requestActivityUpdates(ActivityTransitionRequest request, PendingIntent pendingIntent, ProcessorRoot callback) throws RemoteException;
    void requestLocationUpdates(zzdb request, LocationRequest locationRequest, ProcessorRoot processorRoot) throws RemoteException;
    void requestSingleLocationUpdate(zzdb request, ProcessorRoot processorRoot) throws RemoteException;
}
