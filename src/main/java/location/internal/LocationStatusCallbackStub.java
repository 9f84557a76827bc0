/*
 * Binder stub for location status callbacks that decodes transaction 1 into a Status and a
 * Location and completes the held task with them.
 */
package location.internal;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import r.TaskUtils;

public abstract class LocationStatusCallbackStub extends BinderStub implements LocationStatusCallback {

    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel data) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The Status is read before the Location, matching their order in the parcel; codes other
        // than 1 are declined with false.
        Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
        Location location = (Location) ParcelHelper.readParcelable(data, Location.CREATOR);
        ParcelHelper.checkEnd(data);
        TaskUtils.completeTask(status, location, ((LocationStatusCallbackImpl) this).taskSource);
        return true;
    }
}
