/*
 * Overrides equals and hashCode with final methods for this class.
 */
package app.face;

public final class EqualityBase {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
