/*
 * Result stub that completes a task with whatever status the service reports, paired with a result
 * value fixed at construction.
 */
package location.internal;

import a5.ProcessorRoot;

import b6.TaskCompletionSource;
import com.google.android.gms.common.api.Status;
import r.TaskUtils;

public final class TaskResultCallback extends ProcessorRoot.ResultStub {
    public final Object result;
    public final TaskCompletionSource taskSource;

    /**
     * The stored result is passed on as given, whatever status arrives.
     */
    public TaskResultCallback(Object obj, TaskCompletionSource taskCompletionSource) {
        this.result = obj;
        this.taskSource = taskCompletionSource;
    }

    @Override // a5.ProcessorRoot.ResultStub
    public final void onResult(Status status) {
        TaskUtils.completeTask(status, result, taskSource);
    }
}
