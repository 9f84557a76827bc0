/*
 * Builds Camera2 capture requests from a `CaptureConfig`. `b` resolves each deferrable surface to
 * its configured `Surface` and picks a reprocess or regular builder. It then copies config options
 * through `a`, sets JPEG orientation and quality, and adds targets and the tag.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.view.Surface;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class q0_2 {

    /**
     * Copies every option as a capture request key; a value the builder rejects with
     * `IllegalArgumentException` is logged and skipped, so the remaining options are still
     * applied.
     */
    public static void a(CaptureRequest.Builder builder, Config config) {
        p.e_2 forwardingConfig = p.e_2.a
                .b(config)
                .a();
        // Apply the update Camera2 parameters
        for (Config.a option : forwardingConfig.b().d()) {
            CaptureRequest.Key<Object> key = (CaptureRequest.Key<Object>) option.b();
            try {
                builder.set(key, forwardingConfig.b().a(option));
            } catch (IllegalArgumentException e) {
                Objects.toString(key);
                androidx.camera.core.a1_2.b("Camera2CaptureRequestBuilder");
            }
        }
    }

    public static CaptureRequest b(
            CaptureConfig captureConfig,
            CameraDevice cameraDevice,
            Map<DeferrableSurface, Surface> configuredSurfaceMap)
            throws CameraAccessException {
        // Without a camera device no request is built and null is returned.
        if (cameraDevice == null) {
            return null;
        }

        List<DeferrableSurface> deferrableSurfaces = captureConfig.a();

        ArrayList<Surface> surfaceList = new ArrayList<>();
        for (DeferrableSurface deferrableSurface : deferrableSurfaces) {
            Surface surface = configuredSurfaceMap.get(deferrableSurface);

            // Every surface in the config must already be configured; one missing entry aborts the
            // whole request.
            if (surface == null) {
                throw new IllegalArgumentException(
                        "DeferrableSurface not in configuredSurfaceMap");
            }
            surfaceList.add(surface);
        }

        // A config with no surfaces yields null instead of a request with no targets.
        if (surfaceList.isEmpty()) {
            return null;
        }

        CaptureRequest.Builder builder;
        q.g_2 tagBundle = captureConfig.g;
        // A reprocess request needs API 23 or later, template type 5, and a `TotalCaptureResult`
        // in the tag bundle; any other case uses a normal request from template `c`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && captureConfig.c == 5
                && tagBundle != null && (tagBundle.g() instanceof TotalCaptureResult)) {
            androidx.camera.core.a1_2.a("Camera2CaptureRequestBuilder");
            builder = a.a(
                    cameraDevice, (TotalCaptureResult) tagBundle.g());
        } else {
            androidx.camera.core.a1_2.a("Camera2CaptureRequestBuilder");
            builder = cameraDevice.createCaptureRequest(captureConfig.c);
        }

        // Config options go in first, so the explicit JPEG keys set below overwrite any same key
        // copied from the config.
        a(builder, captureConfig.b);

        if (captureConfig.b.c(CaptureConfig.h)) {
            builder.set(CaptureRequest.JPEG_ORIENTATION, (Integer) captureConfig.b.a(
                           CaptureConfig.h));
        }
        // Setup JPEG quality
        if (captureConfig.b.c(CaptureConfig.i)) {
            // `JPEG_QUALITY` takes a byte, so the stored `Integer` is narrowed; 95 stays 95.
            builder.set(CaptureRequest.JPEG_QUALITY,
                    ((Integer) captureConfig.b.a(CaptureConfig.i)).byteValue());
        }

        // Set target surfaces
        for (Surface surface : surfaceList) {
            builder.addTarget(surface);
        }
        // The config's tag is attached so it can be read back from the request when results
        // arrive.
        builder.setTag(captureConfig.f);
        return builder.build();
    }

    /**
     * Keeps the API 23 `createReprocessCaptureRequest` call in its own method, reached only after
     * the SDK check in `b`.
     */
    public static final class a {

        public static CaptureRequest.Builder a(
                CameraDevice cameraDevice,
                TotalCaptureResult result)
                throws CameraAccessException {

            return  cameraDevice.createReprocessCaptureRequest(result);
        }
    }
}
