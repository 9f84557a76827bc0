/*
 * Holds the task source that the geofencing callback stub completes when the remote service
 * replies.
 */
package location.internal;

import b6.TaskCompletionSource;

public final class AddGeofencesCallback extends GeofencingCallbacksStub {
    public final TaskCompletionSource taskSource;

    public AddGeofencesCallback(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }
}
