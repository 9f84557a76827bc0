/*
 * Completes an outer future with the list produced by an aggregate future, and cancels the pending
 * timeout task on either outcome so it cannot fire afterwards. A failure yields an empty
 * unmodifiable list instead of an exception. A success yields a mutable copy of the list.
 */
package app.pipeline;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public final class ListResultCallback implements androidx.camera.core.impl.utils.futures.FutureCallback {
    public final boolean removeNulls;
    public final CallbackToFutureAdapter.Completer completer;
    public final ScheduledFuture timeoutFuture;

    @Override
    public final void onFailure(Throwable t) {
        completer.set(Collections.unmodifiableList(Collections.emptyList()));
        timeoutFuture.cancel(true);
    }

    @Override
    public final void onSuccess(Object result) {
        List surfaces = (List) result;
        List mutableSurfaces = new ArrayList(surfaces);

        if (removeNulls) {
            // Every null entry is removed; for example, [a, null, b, null] becomes [a, b].
            mutableSurfaces.removeAll(Collections.singleton(null));
        }

        completer.set(mutableSurfaces);
        timeoutFuture.cancel(true);
    }

    public ListResultCallback(boolean removeNulls, CallbackToFutureAdapter.Completer completer, ScheduledFuture timeoutFuture) {
        this.removeNulls = removeNulls;
        this.completer = completer;
        this.timeoutFuture = timeoutFuture;
    }
}
