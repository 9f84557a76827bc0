/*
 * Carries the task source that the location status stub completes with the status and location it
 * receives.
 */
package location.internal;

import b6.TaskCompletionSource;

public final class LocationStatusCallbackImpl extends LocationStatusCallbackStub {
    public final TaskCompletionSource taskSource;

    public LocationStatusCallbackImpl(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }
}
