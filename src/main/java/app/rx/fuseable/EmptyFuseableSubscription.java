/*
 * Base for a subscription that never delivers items: the queue is always empty, poll returns null,
 * request and clear do nothing, and offer throws.
 */
package app.rx.fuseable;

public abstract class EmptyFuseableSubscription<T> implements QueueFuseable<T>, org.reactivestreams.Subscription, QueueSubscription<T> {
    /**
     * For example, a request of 3 (bits 1 and 2) is granted as 2, and a request of 1 is granted as
     * 0.
     */
    @Override
    public final int requestFusion(int mode) {
        // Only the mode bit 2 of the requested modes can be granted.
        return mode & 2;
    }

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final T poll() throws Throwable {
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void request(long n) {
    }

    @Override
    public void cancel() {

    }
}
