/*
 * Enforces a deadline on a future. When run, it checks whether the future has finished. If not, it
 * fails the completer with a TimeoutException and then cancels the future; if it has finished, it
 * does nothing.
 */
package app.pipeline;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.TimeoutException;

public final class TimeoutRunnable implements Runnable {
    public final com.google.common.util.concurrent.ListenableFuture future;
    public final CallbackToFutureAdapter.Completer completer;
    public final long timeoutMillis;

    @Override
    public final void run() {
        com.google.common.util.concurrent.ListenableFuture deferrableSurfaceFutures = this.future;
        CallbackToFutureAdapter.Completer completer = this.completer;
        long timeoutMillis = this.timeoutMillis;

        if (!deferrableSurfaceFutures.isDone()) {
            // The message carries the raw millisecond count; for example, 5000 gives Cannot
            // complete surfaceList within 5000.
            completer.setException(new TimeoutException("Cannot complete surfaceList within " + timeoutMillis));
            deferrableSurfaceFutures.cancel(true);
        }
    }

    public TimeoutRunnable(com.google.common.util.concurrent.ListenableFuture future, CallbackToFutureAdapter.Completer completer, long timeoutMillis) {
        this.future = future;
        this.completer = completer;
        this.timeoutMillis = timeoutMillis;
    }
}
