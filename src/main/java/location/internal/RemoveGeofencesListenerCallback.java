/*
 * Geofence status callback that completes its task with the reported status and a null result, and
 * tells the removal listener when the service signals completion.
 */
package location.internal;

import android.os.RemoteException;

import b6.TaskCompletionSource;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzg;
import r.TaskUtils;
import u5.GeofencesRemovedListener;

public final class RemoveGeofencesListenerCallback extends GeofenceStatusCallbacksStub {
    public final GeofencesRemovedListener listener;
    public final TaskCompletionSource taskSource;

    public RemoveGeofencesListenerCallback(TaskCompletionSource taskSource, GeofencesRemovedListener listener) {
        this.taskSource = taskSource;
        this.listener = listener;
    }

    @Override
    public final void onGeofenceStatus(zzg response) {
        Status status = response.n;
        TaskUtils.completeTask(status, null, taskSource);
    }

    @Override
    public final void onComplete() throws RemoteException {
        // The listener is called from onComplete, not from the status callback, so it hears
        // nothing if only a status arrives.
        listener.onRemoved();
    }
}
