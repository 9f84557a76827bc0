/*
 * Picks a reflection factory once, at class load: an instance of Kotlin's ReflectionFactoryImpl if
 * it can be loaded and cast, else a new og.h_2. reflectionClass wraps a Java class in og.c_2 and
 * uses the chosen factory only for a null check.
 */
package app.iter;

import java.util.Objects;

public final class ReflectionFactoryHolder {

    public static final og.h_2 factory;
    public static final ug.c_2[] EMPTY_CLASSES;

    static {
        og.h_2 impl = null;
        try {
            impl = (og.h_2) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }
        // Falls back to the plain factory when the full reflection implementation is unavailable.
        factory = impl == null ? new og.h_2() : impl;
        EMPTY_CLASSES = new ug.c_2[0];
    }

    public static ug.c_2 reflectionClass(Class type) {
        Objects.requireNonNull(factory);
        return new og.c_2(type);
    }

}
