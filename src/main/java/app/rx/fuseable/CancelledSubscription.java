/*
 * Empty subscription that only records cancellation: dispose and cancel both set a volatile flag
 * that isDisposed reports.
 */
package app.rx.fuseable;

public final class CancelledSubscription<T> extends EmptyFuseableSubscription<T> {
    public volatile boolean cancelled;

    @Override
    public final boolean isDisposed() {
        return cancelled;
    }

    @Override
    public final void dispose() {
        cancelled = true;
    }

    @Override
    public final void cancel() {
        cancelled = true;
    }
}
