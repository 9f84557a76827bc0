/*
 * Runs one of eight deferred tasks chosen by n, with both inputs stored untyped in o and p. The
 * branches forward a configure failure, start an ImageSaver for a captured image on the capture's
 * executor, pass a metadata reader to a stream listener, and report a processing error on a
 * capture request. Others clear a texture view's released surface request, fire a room callback,
 * finish a scheduled job, or complete a sink with a messaging result.
 */
package androidx.camera.camera2.internal.compat;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCapture$e;
import androidx.camera.core.ImageSaver;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.ProcessingImageReader;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.a1_2;
import androidx.camera.core.f1_2;
import androidx.camera.core.w0_2;
import androidx.room.RoomDatabase;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Objects;

public final class s_2 implements Runnable {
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
                listener.a.onConfigureFailed(session);
                return;
            case 1:
                ImageCapture.h_2 request = (ImageCapture.h_2) this.o;
                w0_2 image = (w0_2) this.p;
                ImageCapture$e captureCallback = (ImageCapture$e) request.e;
                // The saver gets the image, the values kept in the callback's val$ fields, the
                // image's v().d() value and the capture's F field, and runs on the capture's
                // executor m.
                captureCallback.this$0.m.execute(new ImageSaver(image, captureCallback.val$a, image.v().d(), captureCallback.val$b,
                        captureCallback.val$c, captureCallback.this$0.F, captureCallback.val$d));
                return;
            case 2:
                MetadataImageReader metadataImageReader = (MetadataImageReader) this.o;
                app.pipeline.CameraStream.Listener streamListener = (app.pipeline.CameraStream.Listener) this.p;
                Objects.requireNonNull(metadataImageReader);
                streamListener.onImageAvailable(metadataImageReader);
                return;
            case 3:
                ProcessingImageReader.f_2 errorCallback = (ProcessingImageReader.f_2) this.o;
                Throwable error = (Exception) this.p;
                String message = error.getMessage();
                Throwable cause = error.getCause();
                ImageCapture.h_2 captureRequest = (ImageCapture.h_2) ((f1_2) errorCallback).n;
                ImageCapture.g_2 captureDefaults = ImageCapture.H;
                a1_2.b("ImageCapture");
                // The error's message and cause are passed to the capture request's b together
                // with code 2.
                captureRequest.b(2, message, cause);
                return;
            case 4:
                androidx.camera.view.e_2 textureViewImpl = (androidx.camera.view.e_2) this.o;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.p;
                SurfaceRequest currentRequest = textureViewImpl.h;
                // h and g are cleared only when the released request is still the current one, so
                // releasing an older request leaves a newer request in place.
                if (currentRequest != null && currentRequest == surfaceRequest) {
                    textureViewImpl.h = null;
                    textureViewImpl.g = null;
                }
                androidx.camera.view.c_2.a releaseListener = textureViewImpl.l;
                // The release listener is notified whether or not the request matched, then set to
                // null so a later run will not call it again.
                if (releaseListener != null) {
                    ((previewsupport.SurfaceReleaseListener) releaseListener).a();
                    textureViewImpl.l = null;
                }
                return;
            case 5:
                RoomDatabase.c_2 roomCallback = ((androidx.room.l_2) this.o).o;
                new ArrayList<>(0);
                roomCallback.a();
                return;
            case 6:
                JobService jobService = (JobInfoSchedulerService) this.o;
                JobParameters jobParameters = (JobParameters) this.p;
                int serviceValue = JobInfoSchedulerService.n;
                // Passing false to jobFinished tells the scheduler the job does not need to be
                // rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.o;
                tasks.CompletionSink completionSink = (tasks.CompletionSink) this.p;
                com.google.firebase.messaging.a messagingStore = FirebaseMessaging.o;
                Objects.requireNonNull(firebaseMessaging);
                try {
                    // The sink completes with the value of firebaseMessaging.a(), or fails with
                    // any exception that call throws.
                    completionSink.complete(firebaseMessaging.a());
                }
                catch (Exception ex) {
                    completionSink.fail(ex);
                }
                return;
        }
    }

    public s_2(Object first, Object second, int type) {
        this.n = type;
        this.o = first;
        this.p = second;
    }
}
