/*
 * Describes a keyset as a value: its annotations, a list of per-key entries and an optional
 * primary key id, with the nested KeyInfo holding each key's status, id, type and prefix. Both
 * classes store their constructor arguments as given and compare field by field, and the outer
 * constructor ignores its marker argument.
 */
package app.model2;

import com.google.errorprone.annotations.Immutable;

import keys.KeyStatus;

import java.util.List;
import java.util.Objects;

@Immutable
public final class KeysetInfo {

    public final ImmutableStringMap annotations;

    public final List<KeyInfo> entries;

    public final Integer primaryKeyId;

    @Immutable
    public static final class KeyInfo {

        public final KeyStatus status;

        public final int keyId;

        public final String keyType;

        public final String keyPrefix;

        public KeyInfo(
            KeyStatus status,
            int keyId,
            String keyType,
            String keyPrefix
        ) {
            this.status = status;
            this.keyId = keyId;
            this.keyType = keyType;
            this.keyPrefix = keyPrefix;
        }

        @Override
        public final boolean equals(Object other) {
            if (!(other instanceof KeyInfo)) {
                return false;
            }
            KeyInfo that = (KeyInfo) other;
            // status is compared with ==, and keyType and keyPrefix are dereferenced on this side,
            // so equals throws NullPointerException when the receiver has a null keyType or
            // keyPrefix.
            return this.status == that.status
                && this.keyId == that.keyId
                && this.keyType.equals(that.keyType)
                && this.keyPrefix.equals(that.keyPrefix);
        }

        @Override
        public final String toString() {
            return String.format(
                "(status=%s, keyId=%s, keyType='%s', keyPrefix='%s')",
                status,
                keyId,
                keyType,
                keyPrefix
            );
        }

        @Override
        public final int hashCode() {
            return Objects.hash(status, keyId, keyType, keyPrefix);
        }
    }

    public KeysetInfo(
        ImmutableStringMap annotations,
        List<KeysetInfo.KeyInfo> entries,
        Integer primaryKeyId,
        @SuppressWarnings("unused") KeysetInfoMarker marker
    ) {
        this.annotations = annotations;
        this.entries = entries;
        this.primaryKeyId = primaryKeyId;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof KeysetInfo)) {
            return false;
        }
        KeysetInfo that = (KeysetInfo) other;
        // Entries must match in order as well as in content, because List.equals compares them
        // position by position; a null primaryKeyId equals only another null.
        return this.annotations.equals(that.annotations)
            && this.entries.equals(that.entries)
            && Objects.equals(this.primaryKeyId, that.primaryKeyId);
    }

    @Override
    public final String toString() {
        return String.format(
            "(annotations=%s, entries=%s, primaryKeyId=%s)",
            annotations,
            entries,
            primaryKeyId
        );
    }

    @Override
    public final int hashCode() {
        // primaryKeyId is left out of the hash. Equal keysets still hash alike, since they share
        // annotations and entries, but keysets that differ only in primary id get the same hash.
        return Objects.hash(annotations, entries);
    }
}
