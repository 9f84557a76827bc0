/*
 * Wraps a capture session so that the caller's Executor goes straight to the session's
 * setSingleRepeatingRequest and captureBurstRequests. This avoids the parent u_2's approach of
 * wrapping the callback and delivering it through a Handler. The parent's handler holder is given
 * as null, and neither override reads it.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.List;
import java.util.concurrent.Executor;

public final class t_2 extends u_2 {
    public t_2(CameraCaptureSession session) {
        super(session, null);
    }

    @Override
    public final int a(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback callback)
            throws CameraAccessException {
        // Returns the session's sequence id for the repeating request, as the session method does.
        return a.setSingleRepeatingRequest(request, executor, callback);
    }

    @Override
    public final int b(List<CaptureRequest> list, Executor executor, CameraCaptureSession.CaptureCallback callback)
            throws CameraAccessException {
        return a.captureBurstRequests(list, executor, callback);
    }
}
