/*
 * Mutable holder for face-detector settings: four mode values, a minimum face size and a tracking
 * flag. All fields may be null, and FaceOptionsSnapshot copies them.
 */
package app.face;

import com.google.android.gms.internal.mlkit_vision_face.zzji;
import com.google.android.gms.internal.mlkit_vision_face.zzjg;
import com.google.android.gms.internal.mlkit_vision_face.zzjj;
import com.google.android.gms.internal.mlkit_vision_face.zzjh;

public final class FaceOptions {
    public zzji detectorMode;
    public zzjh classificationMode;
    public zzjg landmarkMode;
    public zzjj contourMode;
    public Float minFaceSize;
    public Boolean trackingEnabled;
}
