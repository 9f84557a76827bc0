/*
 * Wraps a string-to-string map in a value type whose equality, hash code and text form are exactly
 * those of the wrapped map. The constructor stores the map reference it is given, without copying
 * or checking it, and ignores the marker argument. EMPTY is built from an unmodifiable empty
 * HashMap and a null marker, so any instance wrapping an empty map equals it.
 */
package app.model2;

import com.google.errorprone.annotations.Immutable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Immutable
public final class ImmutableStringMap {

    public static final ImmutableStringMap EMPTY = new ImmutableStringMap(
        Collections.unmodifiableMap(new HashMap<>()),
        null
    );

    public final Map<String, String> entries;

    public ImmutableStringMap(
        Map<String, String> entries,
        @SuppressWarnings("unused") ImmutableStringMapMarker marker
    ) {
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ImmutableStringMap)) {
            return false;
        }
        ImmutableStringMap that = (ImmutableStringMap) other;
        return entries.equals(that.entries);
    }

    @Override
    public final int hashCode() {
        return entries.hashCode();
    }

    @Override
    public final String toString() {
        return entries.toString();
    }
}
