/*
 * Geofence status callback that completes its task with the reported status and a Boolean true
 * result; the completion signal does nothing.
 */
package location.internal;

import b6.TaskCompletionSource;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzg;
import r.TaskUtils;

public final class RemoveGeofencesCallback extends GeofenceStatusCallbacksStub {
    public final TaskCompletionSource taskSource;

    public RemoveGeofencesCallback(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onGeofenceStatus(zzg response) {
        // The Boolean result is always true, so only the status carries the outcome.
        Status status = response.n;
        Boolean result = true;
        TaskUtils.completeTask(status, result, taskSource);
    }

    @Override
    public final void onComplete() {
    }
}
