/*
 * Supplier subtype whose only abstract method is get(), so a lambda can implement it.
 */
package app.rx.fuseable;

import java.util.function.Supplier;

@FunctionalInterface
public interface CallableSupplier<T> extends Supplier<T> {

    @Override
    T get();
}
