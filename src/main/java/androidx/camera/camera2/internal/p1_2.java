/*
 * Future callback for a `ProcessingCaptureSession`: failure logs under the session tag and closes
 * the session, and success does nothing.
 */
package androidx.camera.camera2.internal;

public final class p1_2 implements t.b_2 {
    public p1_2(ProcessingCaptureSession session) {
        this.a = session;
    }

    @Override
    public final void a(Throwable throwable) {
        androidx.camera.core.a1_2.c("ProcessingCaptureSession");
        a.close();
    }

    @Override
    public final void b(Object result) {
        Void value = (Void) result;
    }

    public final ProcessingCaptureSession a;
}
