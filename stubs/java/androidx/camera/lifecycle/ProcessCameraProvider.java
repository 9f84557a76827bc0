// Stand-in for CameraX's ProcessCameraProvider: this host has no camera device, so nothing is opened. Every lens
// is reported present and binding use cases to a lifecycle returns no Camera; pictures come from the ImageCapture
// stand-in. Only the members the app calls are here.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * Always true here; CameraX answers from the cameras it finds.
     */
    public boolean hasCamera(CameraSelector cameraSelector) {
        return true;
    }

    /**
     * Returns null, unlike CameraX, which returns the bound Camera.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        return null;
    }

    public void unbindAll() {
    }
}
