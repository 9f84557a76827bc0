/*
 * Resolves a surface-list future from a list of futures. It combines them, schedules a timeout
 * task, forwards cancellation of the outer future, and completes the outer future with the
 * combined list. The constructor fixes the timeout at 5000 ms and keeps null entries.
 */
package app.pipeline;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SurfaceListCompleter implements CallbackToFutureAdapter.Resolver {
    public final List futures;
    public final ScheduledExecutorService scheduler;
    public final Executor executor;
    public final long timeoutMillis;
    public final boolean cancelOnFailure;

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        List futureList = this.futures;
        ScheduledExecutorService executorService = this.scheduler;
        Executor executor = this.executor;
        long timeout = this.timeoutMillis;
        boolean cancelOnFailure = this.cancelOnFailure;

        concurrent.ListenableFuture aggregateFuture = Futures.g(futureList);
        // The timeout task is scheduled before the result callback is attached, because
        // ListResultCallback needs this handle to cancel it on either outcome.
        ScheduledFuture timeoutFuture = executorService.schedule(
                new androidx.camera.core.s_2(executor, aggregateFuture, completer, timeout),
                timeout,
                TimeUnit.MILLISECONDS
        );

        completer.addCancellationListener(new androidx.camera.camera2.internal.compat.e0_2(aggregateFuture, 3), executor);

        // cancelOnFailure becomes ListResultCallback's removeNulls flag; the constructor always
        // sets it false, so null entries stay in the list.
        Futures.addCallback(aggregateFuture, new ListResultCallback(cancelOnFailure, completer, timeoutFuture), executor);

        // The returned string only labels the future in its debug output.
        return "surfaceList";
    }

    public SurfaceListCompleter(List futures, ScheduledExecutorService scheduler, Executor executor) {
        this.futures = futures;
        this.scheduler = scheduler;
        this.executor = executor;
        this.timeoutMillis = 5000L;
        this.cancelOnFailure = false;
    }
}
