/*
 * Freezes a FaceOptions into an immutable value that can be compared by content. The constructor
 * copies the six settings once, so later edits to the source don't reach the snapshot. The equals
 * and hashCode methods both work over those same six fields.
 */
package app.face;

import com.google.android.gms.internal.mlkit_vision_face.zzjg;
import com.google.android.gms.internal.mlkit_vision_face.zzjh;
import com.google.android.gms.internal.mlkit_vision_face.zzji;
import com.google.android.gms.internal.mlkit_vision_face.zzjj;

import common.ModelComparator;

import java.util.Arrays;

public final class FaceOptionsSnapshot {
    public final zzjj contourMode;
    public final zzjh classificationMode;
    public final zzji detectorMode;
    public final Float minFaceSize;
    public final Boolean trackingEnabled;
    public final zzjg landmarkMode;

    /**
     * The source is read only here. A null faceOptions throws a NullPointerException, while null
     * fields are copied as null.
     */
    public FaceOptionsSnapshot(FaceOptions faceOptions) {
        this.detectorMode = faceOptions.detectorMode;
        this.landmarkMode = faceOptions.landmarkMode;
        this.contourMode = faceOptions.contourMode;
        this.classificationMode = faceOptions.classificationMode;
        this.trackingEnabled = faceOptions.trackingEnabled;
        this.minFaceSize = faceOptions.minFaceSize;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FaceOptionsSnapshot)) {
            return false;
        }
        FaceOptionsSnapshot faceOptionsSnapshot = (FaceOptionsSnapshot) obj;
        // The fields are compared in a fixed order, and the chain stops at the first mismatch.
        // Objects of any other class, FaceOptions included, never compare equal.
        return ModelComparator.equal(this.detectorMode, faceOptionsSnapshot.detectorMode) && ModelComparator.equal(this.landmarkMode, faceOptionsSnapshot.landmarkMode) && ModelComparator.equal(this.contourMode, faceOptionsSnapshot.contourMode) && ModelComparator.equal(this.classificationMode, faceOptionsSnapshot.classificationMode) && ModelComparator.equal(this.trackingEnabled, faceOptionsSnapshot.trackingEnabled) && ModelComparator.equal(this.minFaceSize, faceOptionsSnapshot.minFaceSize);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same six fields that equals compares; Arrays.hashCode counts a null element
        // as 0. A field added to the class must be added to both methods.
        return Arrays.hashCode(new Object[]{this.detectorMode, this.landmarkMode, this.contourMode, this.classificationMode, this.trackingEnabled, this.minFaceSize});
    }
}
