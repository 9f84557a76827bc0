/*
 * Connection client for the remote location manager service. It names the service descriptor and
 * start action, builds the service interface from the bound binder, declares the required features
 * and a minimum service version, and checks the features that the connected service advertises.
 * Three maps hold location, PendingIntent and geofence listener state; clearState empties all
 * three, each under its own lock.
 */
package location.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import a5.ConnectionFailedListener;
import a5.DialogShowListener;
import b5.BaseClient;
import b5.ConnectionCallbacks;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.zzk;
import e0.SimpleArrayMap;
import u5.LocationFeatures;

public final class LocationServiceClient extends BaseClient {
    /**
     * clearState locks each map on itself, so code that touches these maps elsewhere needs the
     * same monitor to stay consistent with it.
     */
    public final SimpleArrayMap locationCallbacks;
    public final SimpleArrayMap pendingIntentListeners;
    public final SimpleArrayMap geofenceListeners;

    public LocationServiceClient(Context context, Looper looper, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener, DialogShowListener clientSettings) {
        super(context, looper, 23, connectionCallbacks, connectionFailedListener, clientSettings);
        this.locationCallbacks = new SimpleArrayMap();
        this.pendingIntentListeners = new SimpleArrayMap();
        this.geofenceListeners = new SimpleArrayMap();
    }

    // True when the connected service offers the feature at the same or a newer version.
    public final boolean hasFeature(Feature feature) {
        zzk zzkVar = this.connectedInfo;
        Feature[] featureArr = null;
        // With no connection info or no advertised feature list, the feature is reported as
        // absent.
        if (zzkVar == null) {
            featureArr = null;
        } else {
            featureArr = zzkVar.o;
        }
        if (featureArr == null) {
            return false;
        }
        int length = featureArr.length;
        Feature feature2 = null;
        // Only the first advertised feature whose n matches is compared; for a request at version
        // 2, an advertised 3 or 2 passes and an advertised 1 fails.
        for (int i = 0; i < length; i++) {
            Feature feature3 = featureArr[i];
            if (feature.n.equals(feature3.n)) {
                feature2 = feature3;
                break;
            }
        }
        if (feature2 == null) {
            return false;
        }
        return feature2.v() >= feature.v();
    }

    @Override // b5.BaseClient
    public final IInterface createServiceInterface(IBinder b) {
        if (b == null) {
            return null;
        }
        // A binder living in this process returns its local object, which is used directly;
        // otherwise calls go through a proxy.
        IInterface queryLocalInterface = b.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        if (queryLocalInterface instanceof GoogleLocationManagerService) {
            return (GoogleLocationManagerService) queryLocalInterface;
        }
        return new LocationManagerServiceProxy(b);
    }

    @Override // b5.BaseClient
    public final String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override // b5.BaseClient
    public final String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    @Override // b5.BaseClient
    public final int getMinApkVersion() {
        return 11717000;
    }

    @Override // b5.BaseClient
    public final Feature[] getRequiredFeatures() {
        return LocationFeatures.FEATURES;
    }

    @Override // b5.BaseClient
    public final void clearState() {
        System.currentTimeMillis();
        // Each map is locked and cleared separately, so no two map locks are ever held at once.
        synchronized (this.locationCallbacks) {
            this.locationCallbacks.clear();
        }
        synchronized (this.pendingIntentListeners) {
            this.pendingIntentListeners.clear();
        }
        synchronized (this.geofenceListeners) {
            this.geofenceListeners.clear();
        }
    }
}
