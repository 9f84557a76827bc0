/*
 * Runnable that, when run, calls cancel(true) on the e member of the stored SurfaceRequest.
 */
package androidx.camera.core;

public final class t1_2 implements Runnable {
    public final SurfaceRequest n;

    public t1_2(SurfaceRequest surfaceRequest) {
        this.n = surfaceRequest;
    }

    @Override
    public final void run() {
        this.n.e.cancel(true);
    }
}
