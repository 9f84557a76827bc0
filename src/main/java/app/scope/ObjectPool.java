/*
 * Fixed-capacity LIFO stack of up to 256 reusable objects; acquire returns null when empty,
 * release returns false when full.
 */
package app.scope;

public final class ObjectPool<T> {
    public int size;


    public final T acquire() {

        if (size > 0) {
            T o = (T) items[--size];
            items[size] = null;
            return o;
        }

        return null;
    }

    public final boolean release(T element) {

        if (size < items.length) {
            items[size++] = element;
            return true;
        }

        return false;
    }

    public final Object[] items = new Object[256];

}
