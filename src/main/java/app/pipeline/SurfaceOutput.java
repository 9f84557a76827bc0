/*
 * Takes a surface with its format, a resolution and a capture source; exposes a termination future
 * and close.
 */
package app.pipeline;

import android.util.Size;
import android.view.Surface;

public interface SurfaceOutput {

    void provideSurface(Surface surface, int format);

    void setResolution(Size size);

    void setCaptureHandler(CaptureSource captureHandler);

    concurrent.ListenableFuture<Void> getTerminationFuture();

    void close();
}
