/*
 * When run, casts the stored listener to z.g_2 and passes it the stored result, so a listener of
 * any other type throws ClassCastException.
 */
package androidx.camera.core;

public final class s1_2 implements Runnable {
    public final SurfaceRequest.g_2 n;
    public final SurfaceRequest.f_2 o;

    public s1_2(SurfaceRequest.g_2 listener, SurfaceRequest.f_2 result) {
        this.n = listener;
        this.o = result;
    }

    @Override
    public final void run() {
        SurfaceRequest.g_2 listener = this.n;
        SurfaceRequest.f_2 result = this.o;
        ((z.g_2) listener).a(result);
    }
}
