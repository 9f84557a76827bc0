/*
 * Binder stub for settings callbacks that decodes transaction 1 into a LocationSettingsResult and
 * completes the held task with that result's status.
 */
package location.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;
import r.TaskUtils;
import u5.SettingsPlaceholder;

public abstract class SettingsCallbackStub extends BinderStub implements SettingsCallbacks {

    public SettingsCallbackStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean onTransact(int code, Parcel data) throws RemoteException {
        if (code != 1) {
            return false;
        }
        LocationSettingsResult result = (LocationSettingsResult) ParcelHelper.readParcelable(data, LocationSettingsResult.CREATOR);
        ParcelHelper.checkEnd(data);
        SettingsCallbackImpl callback = (SettingsCallbackImpl) this;
        // The task result is a new SettingsPlaceholder, not the decoded result; only the decoded
        // result's n status is passed on.
        TaskUtils.completeTask(result.n, new SettingsPlaceholder(), callback.taskSource);
        return true;
    }
}
