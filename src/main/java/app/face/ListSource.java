/*
 * A ValueSource that can also pull a List out of a source object.
 */
package app.face;

import java.util.List;

public interface ListSource extends ValueSource {
    List extractList(Object source);
}
