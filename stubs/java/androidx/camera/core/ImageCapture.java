// Stand-in for CameraX's ImageCapture use case: this host has no camera device, so takePicture writes a plain
// picture the way a phone camera saves one (a landscape sensor frame, EXIF orientation 90°, mirrored by the
// metadata) into the requested file and reports it saved on the given executor. Only the members the app calls
// are here.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int ERROR_FILE_IO = 1;

    ImageCapture() {
        super(new ImageCaptureConfig(OptionsBundle.emptyBundle()));
    }

    /**
     * Runs on the calling thread and saves a fixed 640×480 solid-colour JPEG instead of a camera
     * frame, and only the two callbacks go to the executor; CameraX returns at once and captures
     * asynchronously from the bound camera.
     */
    public void takePicture(OutputFileOptions outputFileOptions, Executor executor, OnImageSavedCallback callback) {
        File file = outputFileOptions.getFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb(150, 120, 100));
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_FILE_IO, "Cannot save capture result", e)));
            return;
        }
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(
                    outputFileOptions.getMetadata().isReversedHorizontal()
                            ? ExifInterface.ORIENTATION_TRANSPOSE : ExifInterface.ORIENTATION_ROTATE_90));
            exif.saveAttributes();
        } catch (IOException e) {
            // the picture stays without orientation, as from a camera that writes none
        }
        executor.execute(() -> callback.onImageSaved(new OutputFileResults(Uri.fromFile(file))));
    }

    @Override
    public UseCaseConfig<?> getDefaultConfig(boolean applyDefaultConfig, UseCaseConfigFactory factory) {
        return null;
    }

    @Override
    public UseCaseConfig.Builder<?, ?, ?> getUseCaseConfigBuilder(Config config) {
        return null;
    }

    public static final class Builder {
        /**
         * The mode is ignored here, as is the rotation in setTargetRotation below, whereas the
         * CameraX builder keeps both in the use case's configuration.
         */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    public static final class Metadata {
        private boolean reversedHorizontal;

        public boolean isReversedHorizontal() {
            return reversedHorizontal;
        }

        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }
    }

    public static final class OutputFileOptions {
        private final File file;
        private final Metadata metadata;

        OutputFileOptions(File file, Metadata metadata) {
            this.file = file;
            this.metadata = metadata;
        }

        public File getFile() {
            return file;
        }

        public Metadata getMetadata() {
            return metadata;
        }

        public static final class Builder {
            private final File file;
            private Metadata metadata = new Metadata();

            public Builder(File file) {
                this.file = file;
            }

            public Builder setMetadata(Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, metadata);
            }
        }
    }

    public static class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }
}
