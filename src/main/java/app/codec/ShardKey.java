/*
 * Final key type overriding equals and hashCode, with no fields.
 */
package app.codec;

public final class ShardKey {
    @Override
    public final boolean equals(Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
