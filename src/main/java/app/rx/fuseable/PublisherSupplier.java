package app.rx.fuseable;

import jf.m_2;

/**
 * Exposes a publisher of T through getPublisher.
 */
public interface PublisherSupplier<T> {
        m_2<T> getPublisher();
}
