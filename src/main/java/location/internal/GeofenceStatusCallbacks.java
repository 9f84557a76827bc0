/*
 * Binder interface through which the service reports a geofence status result and, separately, a
 * completion signal.
 */
package location.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

public interface GeofenceStatusCallbacks extends IInterface {
    void onComplete() throws RemoteException;
    void onGeofenceStatus(zzg response) throws RemoteException;
}
