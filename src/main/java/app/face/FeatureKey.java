/*
 * Immutable key that pairs a zzjn feature type with an Integer count and is compared and hashed by
 * value.
 */
package app.face;

import com.google.android.gms.internal.mlkit_vision_face.zzjn;

import common.ModelComparator;

import java.util.Arrays;

public final class FeatureKey {
    public final Integer count;
    public final zzjn featureType;

    /**
     * Takes fields n and o of the source as the type and the count. A value of any other type
     * fails its cast with a ClassCastException.
     */
    public FeatureKey(androidx.appcompat.widget.j_2 source) {
        this.featureType = (zzjn) source.n;
        this.count = (Integer) source.o;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FeatureKey)) {
            return false;
        }
        FeatureKey featureKey = (FeatureKey) obj;
        return ModelComparator.equal(this.featureType, featureKey.featureType) && ModelComparator.equal(this.count, featureKey.count) && ModelComparator.equal(null, null) && ModelComparator.equal(null, null);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each of the two trailing nulls adds 0 after a multiply by 31.
        return Arrays.hashCode(new Object[]{this.featureType, this.count, null, null});
    }
}
