/*
 * Runs one of eleven deferred tasks chosen by n, with both inputs stored untyped in o and p. The
 * branches forward capture-session and camera-device callbacks, attach a completer, call c() on
 * one or two readers, and report a saved image's Uri. Others wait for a deferrable surface's
 * termination, fire a room callback, add a provider to a lazy set, run a task and record its
 * outcome, force a highest-priority transport upload, or complete a sink from a producer. Code 4
 * is queued by r_2's save branch after a file is moved into place.
 */
package androidx.camera.camera2.internal.compat;

import android.database.SQLException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCapture$d;
import androidx.camera.core.ImageSaver;
import androidx.camera.core.a1_2;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.l1_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.room.RoomDatabase;

import scheduling.ScheduledTask$DefaultResultSetter;

import com.google.android.datatransport.Priority;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class q_2 implements Runnable {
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
                listener.a.onClosed(session);
                return;
            case 1:
                y_2.b_2 deviceCallback = (y_2.b_2) this.o;
                CameraDevice device = (CameraDevice) this.p;
                deviceCallback.a.onOpened(device);
                return;
            case 2:
                ((pending.CompleterConsumer) this.o).attachCompleter((CallbackToFutureAdapter.a) this.p);
                return;
            case 3:
                l1_2 reader = (l1_2) this.o;
                l1_2 previousReader = (l1_2) this.p;
                ImageAnalysis.c_2 analysisDefaults = ImageAnalysis.p;
                reader.c();
                // previousReader may be null, in which case only reader has c() called.
                if (previousReader != null) {
                    previousReader.c();
                }
                return;
            case 4:
                ImageSaver imageSaver = (ImageSaver) this.o;
                Uri uri = (Uri) this.p;
                ImageSaver.a saveCallback = imageSaver.s;
                // The Uri may be null when the save had no destination file. It is wrapped in
                // ImageCapture.n_2 and handed to the callback's val$a.
                ImageCapture.n_2 outputResults = new ImageCapture.n_2(uri);
                ((ImageCapture$d) saveCallback).val$a.a(outputResults);
                return;
            case 5:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.o;
                Size defaultSize = DeferrableSurface.i;
                Objects.requireNonNull(deferrableSurface);
                try {
                    // get() blocks until the termination future e completes. On success the shared
                    // counter l is decremented, and the new value is passed with k's current value
                    // to f under the message "Surface terminated".
                    deferrableSurface.e.get();
                    deferrableSurface.f("Surface terminated", DeferrableSurface.l.decrementAndGet(), DeferrableSurface.k.get());
                    return;
                }
                catch (Exception ex) {
                    deferrableSurface.toString();
                    a1_2.b("DeferrableSurface");
                    // On failure, the closed flag c and use count b are read while holding the
                    // surface's lock a, so the message reports a consistent pair; the cause is
                    // kept in the thrown exception.
                    synchronized (deferrableSurface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                deferrableSurface, Boolean.valueOf(deferrableSurface.c), Integer.valueOf(deferrableSurface.b)), ex);
                    }
                }
            case 6:
                RoomDatabase.c_2 roomCallback = ((androidx.room.l_2) this.o).o;
                Collections.emptyList();
                roomCallback.a();
                return;
            case 7:
                components.LazyProviderSet providerSet = (components.LazyProviderSet) this.o;
                providers.ValueProvider provider = (providers.ValueProvider) this.p;
                // The set's monitor makes the null check and the add one step against other code
                // that locks it. Until values exists the provider is queued unresolved; afterwards
                // get() is called at once and the result added.
                synchronized (providerSet) {
                    if (providerSet.values == null) {
                        providerSet.pendingProviders.add(provider);
                    }
                    else {
                        providerSet.values.add(provider.get());
                    }
                }
                return;
            case 8:
                Runnable task = (Runnable) this.o;
                scheduling.ScheduledTask.ResultSetter resultSetter = (scheduling.ScheduledTask.ResultSetter) this.p;
                try {
                    // A null result is recorded after the task returns. Any exception from the
                    // task or from setResult is recorded as a failure instead.
                    task.run();
                    ((ScheduledTask$DefaultResultSetter) resultSetter).this$0.setResult(null);
                }
                catch (Exception ex) {
                    ((ScheduledTask$DefaultResultSetter) resultSetter).setFailure(ex);
                }
                return;
            case 9:
                reporting.ReportQueue reportQueue = (reporting.ReportQueue) this.o;
                CountDownLatch syncLatch = (CountDownLatch) this.p;
                Objects.requireNonNull(reportQueue);
                try {
                    transportapi.EventTransport<reports.CrashReport> eventTransport = reportQueue.transport;
                    Priority priority = Priority.HIGHEST;
                    // Only a DefaultTransport exposes a target whose priority can be raised to
                    // HIGHEST before the upload call; any other transport is just logged.
                    if (eventTransport instanceof transportruntime.DefaultTransport) {
                        transportruntime.TransportTarget target = ((transportruntime.DefaultTransport) eventTransport).target.withPriority(priority);
                        transportruntime.TransportEngine.getInstance().uploader.upload(target, 1);
                    }
                    else {
                        logging.TransportLogger.warn("ForcedSender", "Expected instance of `TransportImpl`, got `%s`.", eventTransport);
                    }
                }
                catch (SQLException ignored) {}
                // An SQLException is swallowed above so this countDown still runs and releases a
                // thread waiting on the latch.
                syncLatch.countDown();
                return;
            default:
                messagingsupport.ResultProducer producer = (messagingsupport.ResultProducer) this.o;
                tasks.CompletionSink completionSink = (tasks.CompletionSink) this.p;
                Objects.requireNonNull(producer);
                try {
                    // The producer's value completes the sink, and any exception it throws fails
                    // the sink.
                    completionSink.complete(producer.produce());
                }
                catch (Exception ex) {
                    completionSink.fail(ex);
                }
                return;
        }
    }

    public q_2(Object first, Object second, int type) {
        this.n = type;
        this.o = first;
        this.p = second;
    }
}
