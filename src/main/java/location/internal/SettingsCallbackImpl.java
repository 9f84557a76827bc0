/*
 * Carries the task source that the settings callback stub completes when a settings result
 * arrives.
 */
package location.internal;

import b6.TaskCompletionSource;

public final class SettingsCallbackImpl extends SettingsCallbackStub {
    public final TaskCompletionSource taskSource;

    public SettingsCallbackImpl(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }
}
