package app.rx.fuseable;

import lf.p_2;

@FunctionalInterface
public interface CallableSupplier<T> extends p_2<T> {

    /**
     * get() is redeclared here without a throws clause.
     */
    @Override
    T get();
}
