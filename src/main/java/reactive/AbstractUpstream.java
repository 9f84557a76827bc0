/*
 * Base for types that are an e_2 of R and keep a source e_2 of T.
 */
package reactive;

import jf.e_2;

public abstract class AbstractUpstream<T, R> extends e_2<R> {
    public final e_2<T> upstream;

    public AbstractUpstream(e_2<T> upstream) {
        this.upstream = upstream;
    }
}
