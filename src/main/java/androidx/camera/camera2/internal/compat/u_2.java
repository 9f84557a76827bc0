/*
 * Wraps a CameraCaptureSession so that repeating and burst captures can take an Executor. Each
 * call wraps the Executor and callback in f_2.b_2 and submits the request with the Handler from
 * the holder stored in b. b must hold a u_2.a, or the cast or the handler read in each call fails.
 * t_2 therefore passes null only because it overrides both methods.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public class u_2 implements f_2.a {
    public final CameraCaptureSession a;
    /**
     * Typed as Object but cast to u_2.a on every capture call.
     */
    public final Object b;

    public u_2(CameraCaptureSession session, Object handlerHolder) {
        // A null session is rejected at construction rather than at the first capture.
        Objects.requireNonNull(session);
        a = session;
        this.b = handlerHolder;
    }

    @Override
    public int a(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback callback)
            throws CameraAccessException {
        f_2.b_2 executorCallback = new f_2.b_2(executor, callback);
        a handlerHolder = (a) this.b;
        // The session's sequence id for this repeating request is returned to the caller
        // unchanged.
        return a.setRepeatingRequest(request, executorCallback, handlerHolder.a);
    }

    @Override
    public int b(List<CaptureRequest> list, Executor executor, CameraCaptureSession.CaptureCallback callback)
            throws CameraAccessException {
        f_2.b_2 executorCallback = new f_2.b_2(executor, callback);
        a handlerHolder = (a) this.b;
        // The captureBurst sequence id is returned unchanged.
        return a.captureBurst(list, executorCallback, handlerHolder.a);
    }

    // Holds the handler on which capture callbacks are delivered.
    public static final class a {
        public final Handler a;

        public a(Handler handler) {
            a = handler;
        }
    }
}
