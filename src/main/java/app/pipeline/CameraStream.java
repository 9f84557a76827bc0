package app.pipeline;

import android.view.Surface;

import androidx.camera.core.w0_2;

import java.util.concurrent.Executor;

/**
 * Exposes a Surface plus its size, format and image limit, and hands out images acquired from it.
 */
public interface CameraStream {

    int getWidth();

    int getHeight();

    int getFormat();

    int getMaxImages();

    Surface getSurface();

    w0_2 acquireLatestImage();

    w0_2 acquireImage();

    void flush();

    void close();

    /**
     * The listener is given together with the executor it is paired with.
     */
    void setListener(Listener listener, Executor executor);

    interface Listener {
        void onImageAvailable(CameraStream stream);
    }
}
