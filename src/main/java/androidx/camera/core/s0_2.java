/*
 * Reports a failed capture: when run, it builds an ImageCaptureException from the stored code,
 * message and cause and hands it to request.e.a on the thread that runs it.
 */
package androidx.camera.core;

public final class s0_2 implements Runnable {
    public final ImageCapture.h_2 n;
    public final int o;
    public final String p;
    public final Throwable q;

    public s0_2(ImageCapture.h_2 request, int errorCode, String message, Throwable cause) {
        this.n = request;
        this.o = errorCode;
        this.p = message;
        this.q = cause;
    }

    @Override
    public final void run() {
        ImageCapture.h_2 request = this.n;
        int errorCode = this.o;
        String message = this.p;
        Throwable cause = this.q;
        request.e.a(new ImageCaptureException(errorCode, message, cause));
    }
}
