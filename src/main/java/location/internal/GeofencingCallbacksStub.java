/*
 * Binder stub that decodes geofencer callback transactions from the remote service and turns each
 * one into completion of the task held by AddGeofencesCallback. Transactions 1 and 2 carry a
 * status code and a string array, and transaction 3 carries a status code and a PendingIntent; any
 * other code is declined with false. The raw code is mapped through
 * GeofenceStatusCodes.getStatusCode into a Status, and the task is completed with a null result.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import r.TaskUtils;
import u5.GeofenceStatusCodes;

public abstract class GeofencingCallbacksStub extends BinderStub implements GeofencerCallbacks {

    public GeofencingCallbacksStub() {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");
    }

    // Every known transaction completes the task with the reported status code.
    @Override
    public final boolean onTransact(int code, Parcel data) throws RemoteException {
        if (code == 1) {
            int statusCode = data.readInt();
            // The string array is read only to move past it, so the parcel is consumed to its end
            // before checkEnd.
            data.createStringArray();
            ParcelHelper.checkEnd(data);
            // The cast assumes that every concrete subclass is AddGeofencesCallback.
            AddGeofencesCallback callback = (AddGeofencesCallback) this;
            Status status = new Status(GeofenceStatusCodes.getStatusCode(statusCode), null, null, null);
            TaskUtils.completeTask(status, null, callback.taskSource);
            return true;
        } else if (code != 2) {
            if (code != 3) {
                return false;
            }
            int statusCode = data.readInt();
            PendingIntent intent = (PendingIntent) ParcelHelper.readParcelable(data, PendingIntent.CREATOR);
            ParcelHelper.checkEnd(data);
            AddGeofencesCallback callback = (AddGeofencesCallback) this;
            Status status = new Status(GeofenceStatusCodes.getStatusCode(statusCode), null, null, null);
            TaskUtils.completeTask(status, null, callback.taskSource);
            return true;
        } else {
            int statusCode = data.readInt();
            data.createStringArray();
            ParcelHelper.checkEnd(data);
            AddGeofencesCallback callback = (AddGeofencesCallback) this;
            Status status = new Status(GeofenceStatusCodes.getStatusCode(statusCode), null, null, null);
            TaskUtils.completeTask(status, null, callback.taskSource);
            return true;
        }
    }
}
