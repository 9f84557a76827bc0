/*
 * Adapts source to m_2: each subscription hands source.b the observer wrapped in a new j0_2.a.
 */
package subscription;

import jf.c_2;
import jf.m_2;
import jf.s_2;

import uf.j0_2;

public final class DelegatingObservable<T> extends m_2<T> {
    public final c_2 source;

    public DelegatingObservable(c_2 source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(s_2<? super T> observer) {
        this.source.b(new j0_2.a<>(observer));
    }
}
