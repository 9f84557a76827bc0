/*
 * Source that hands out a reactive-streams Publisher of its items.
 */
package app.rx.fuseable;

import org.reactivestreams.Publisher;

public interface PublisherSupplier<T> {
        Publisher<T> getPublisher();
}
