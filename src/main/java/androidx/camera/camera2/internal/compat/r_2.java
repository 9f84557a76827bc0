/*
 * Runs one of ten deferred tasks chosen by n, with both inputs stored untyped in o and p. Besides
 * forwarding capture-session and camera-device callbacks, it finishes an image save by moving a
 * temp file to its destination. It also passes a surface to a consumer, registers an observer on
 * live data, sets up a SurfaceView callback for a new surface request, resolves a deferred
 * provider at most once, runs a task that rethrows on failure, refreshes a fragment's preview, and
 * shows a toast. A successful save is passed on as q_2 code 4, posted to the saver's executor.
 */
package androidx.camera.camera2.internal.compat;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.ImageSaver;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.a1_2;
import androidx.camera.view.PreviewView;

import scheduling.ScheduledTask$DefaultResultSetter;

import com.velnetia.kca.camerax.fragments.CameraFragment;
import com.velnetia.kca.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.RejectedExecutionException;

public final class r_2 implements Runnable {
    // Selects which of the tasks below run() performs.
    public final int n;
    public final Object o;
    public final Object p;

    @Override
    public final void run() {
        switch (this.n) {
            case 0:
                f_2.c_2 listener = (f_2.c_2) this.o;
                CameraCaptureSession session = (CameraCaptureSession) this.p;
                listener.a.onConfigured(session);
                return;
            case 1:
                y_2.b_2 deviceCallback = (y_2.b_2) this.o;
                CameraDevice device = (CameraDevice) this.p;
                deviceCallback.a.onDisconnected(device);
                return;
            case 2:
                ImageSaver imageSaver = (ImageSaver) this.o;
                File tempFile = (File) this.p;
                Objects.requireNonNull(imageSaver);
                ImageSaver.SaveError ioFailure = ImageSaver.SaveError.FILE_IO_FAILED;
                Objects.requireNonNull(tempFile);
                ImageSaver.SaveError saveError;
                Uri uri;
                String message;
                Exception exception = null;
                try {
                    // declares the IOException that the handler below catches
                    if (false) {
                        throw (IOException) null;
                    }
                    Objects.requireNonNull(imageSaver.q);
                    Objects.requireNonNull(imageSaver.q);
                    // The destination comes from imageSaver.q's field a. When it is null, the save
                    // counts as successful with a null Uri and nothing is renamed.
                    File destination = imageSaver.q.a;
                    if (destination != null) {
                        // An existing destination is deleted first so the rename does not collide
                        // with an old file. If renameTo returns false, FILE_IO_FAILED is reported.
                        if (destination.exists()) {
                            destination.delete();
                        }
                        if (!tempFile.renameTo(destination)) {
                            message = "Failed to rename file.";
                            saveError = ioFailure;
                        }
                        else {
                            message = null;
                            saveError = null;
                        }
                        // The Uri is built even after a failed rename, but saveError then sends
                        // control to the error report instead of the success post.
                        uri = Uri.fromFile(destination);
                    }
                    else {
                        message = null;
                        uri = null;
                        saveError = null;
                    }
                }
                catch (IOException ex) {
                    saveError = ioFailure;
                    uri = null;
                    exception = ex;
                    message = "Failed to write destination file.";
                }
                catch (IllegalArgumentException ex) {
                    saveError = ioFailure;
                    uri = null;
                    exception = ex;
                    message = "Failed to write destination file.";
                }
                finally {
                    // The temp file is deleted in every case. After a successful rename nothing
                    // remains at the old path, so this delete just returns false.
                    tempFile.delete();
                }
                // An error goes to b with its message and any caught exception. Success posts q_2
                // code 4 on executor r_3; if that executor rejects it, the rejection is only
                // logged and the Uri is not delivered.
                if (saveError != null) {
                    imageSaver.b(saveError, message, exception);
                }
                else {
                    try {
                        imageSaver.r_3.execute(new q_2(imageSaver, uri, 4));
                    }
                    catch (RejectedExecutionException ex) {
                        a1_2.b("ImageSaver");
                    }
                }
                return;
            case 3:
                callbacks.ResultConsumer surfaceConsumer = (callbacks.ResultConsumer) this.o;
                Surface surface = (Surface) this.p;
                // The surface is passed to the consumer inside a new h_2 built with code 4.
                surfaceConsumer.accept(new androidx.camera.core.h_2(4, surface));
                return;
            case 4:
                camerasupport.LiveStateObservable observable = (camerasupport.LiveStateObservable) this.o;
                camerasupport.LiveStateObservable.ObserverWrapper observerWrapper = (camerasupport.LiveStateObservable.ObserverWrapper) this.p;
                observable.liveData.i(observerWrapper);
                return;
            case 5:
                androidx.camera.view.d_2 surfaceViewImpl = (androidx.camera.view.d_2) this.o;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.p;
                androidx.camera.view.d_2.b_2 surfaceCallback = surfaceViewImpl.f;
                // a() is called on the callback before the new request and its resolution are
                // stored and d is cleared. When b() then returns false, the holder's fixed size is
                // set to that resolution.
                surfaceCallback.a();
                surfaceCallback.b = surfaceRequest;
                Size resolution = surfaceRequest.b;
                surfaceCallback.a_4 = resolution;
                surfaceCallback.d = false;
                if (!surfaceCallback.b()) {
                    a1_2.a("SurfaceViewImpl");
                    surfaceCallback.this$0.e.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                }
                return;
            case 6:
                components.DeferredProvider deferredProvider = (components.DeferredProvider) this.o;
                providers.ValueProvider provider = (providers.ValueProvider) this.p;
                // A delegate that is no longer UNSET means provide() already ran, so a second call
                // throws instead of replacing it.
                if (deferredProvider.delegate != components.ProviderPlaceholders.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                providers.Deferred.Handler handler;
                // The pending handler is taken and the delegate set under the object's lock. The
                // handler then runs after the lock is released.
                synchronized (deferredProvider) {
                    handler = deferredProvider.pendingHandler;
                    deferredProvider.pendingHandler = null;
                    deferredProvider.delegate = provider;
                }
                handler.handle(provider);
                return;
            case 7:
                Runnable task = (Runnable) this.o;
                scheduling.ScheduledTask.ResultSetter resultSetter = (scheduling.ScheduledTask.ResultSetter) this.p;
                try {
                    // On failure the exception is recorded on the setter and then rethrown, so it
                    // also reaches the thread running this task.
                    task.run();
                    return;
                }
                catch (Exception ex) {
                    ((ScheduledTask$DefaultResultSetter) resultSetter).setFailure(ex);
                    throw ex;
                }
            case 8:
                CameraFragment.updatePreview((CameraFragment) this.o, (PreviewView) this.p);
                return;
            default:
                // o is the text and p the Context for ToastUtils.showMessage.
                ToastUtils.showMessage((String) this.o, (Context) this.p);
                return;
        }
    }

    public r_2(Object first, Object second, int type) {
        this.n = type;
        this.o = first;
        this.p = second;
    }
}
