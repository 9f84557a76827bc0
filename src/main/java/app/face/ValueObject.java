/*
 * Overrides equals and hashCode on a class that declares no fields.
 */
package app.face;

public final class ValueObject {
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }
}
