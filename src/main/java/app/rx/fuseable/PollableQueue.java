/*
 * Narrows SimpleQueue so that poll() declares no checked Throwable.
 */
package app.rx.fuseable;

public interface PollableQueue<T> extends SimpleQueue<T> {
    @Override
    T poll();
}
