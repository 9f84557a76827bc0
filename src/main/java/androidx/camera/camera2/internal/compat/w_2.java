/*
 * Stores a CameraCharacteristics instance in the final field a, set once by the constructor
 * without a null check.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;

public class w_2 {
    public final CameraCharacteristics a;

    public w_2(CameraCharacteristics a) {
        this.a = a;
    }
}
