/*
 * Minimal queue contract of offer, poll, clear and isEmpty, where poll may throw.
 */
package app.rx.fuseable;

public interface SimpleQueue<T> {
    boolean offer(T value);

    T poll() throws Throwable;

    void clear();

    boolean isEmpty();
}
