/*
 * Runnable that queues a ClearStateNotifier on its client's task queue; the client must be a
 * LocationProviderClient, or the cast throws.
 */
package location.internal;

import u5.RunnableTask;

public final class ClearStateTask extends RunnableTask {
    public final ClientHolder clientHolder;

    public ClearStateTask(ClientHolder clientHolder) {
        this.clientHolder = clientHolder;
    }

    @Override
    public final void run() {
        ((LocationProviderClient) clientHolder).getTaskQueue().enqueue(new ClearStateNotifier(this));
    }
}
