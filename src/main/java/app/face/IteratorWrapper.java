/*
 * Concrete IteratorBase over a given Iterator that adds no behavior of its own.
 */
package app.face;

import java.util.Iterator;

public final class IteratorWrapper extends IteratorBase {
    public IteratorWrapper(Iterator it) {
        super(it);
    }
}
