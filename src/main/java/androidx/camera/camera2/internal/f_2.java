/*
 * Listens to capture results and completes a future once Camera2CameraControlImpl.q accepts a
 * result for the stored value a.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class f_2 implements Camera2CameraControlImpl.b_2 {
    public final CallbackToFutureAdapter.a b;
    public final long a;

    public f_2(long timestamp, CallbackToFutureAdapter.a completer) {
        this.a = timestamp;
        this.b = completer;
    }

    @Override
    public boolean a(TotalCaptureResult totalCaptureResult) {
        boolean matched = Camera2CameraControlImpl.q(totalCaptureResult, this.a);
        // The completer is resolved with null only on a match. A non-matching result leaves the
        // future pending and returns false.
        if (matched) {
            this.b.b(null);
        }
        return matched;
    }
}
