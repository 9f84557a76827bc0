package app.pipeline;

import androidx.camera.core.w0_2;

import java.util.List;

public interface CaptureSource {

    /**
     * The image is delivered through a future for the given capture id.
     */
    concurrent.ListenableFuture<w0_2> captureImage(int captureId);

    List<Integer> getCaptureIds();
}
