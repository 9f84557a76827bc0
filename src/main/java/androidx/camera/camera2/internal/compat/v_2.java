/*
 * Subclass of w_2 that adds nothing beyond passing the given CameraCharacteristics to the parent
 * constructor.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;

public final class v_2 extends w_2 {
    public v_2(CameraCharacteristics characteristics) {
        super(characteristics);
    }
}
