/*
 * Runs one of nine deferred tasks chosen by the type code n, with both inputs stored untyped in o
 * and p and cast inside run(). Most branches just forward their two inputs to one call: a session
 * callback, attaching a completer, delivering a typeface, dispatching to a lifecycle queue, or
 * showing a toast. Code 2 turns a camera state result into a preview stream state and manages a
 * cancellable future chain kept on the observer. Codes 6 and 7 run work and report any exception
 * to a result setter or a completion sink rather than letting it escape.
 */
package androidx.camera.camera2.internal.compat;

import android.content.Context;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.utils.futures.FutureChain;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.view.PreviewView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.location.LocationManagerCompat;

import scheduling.ScheduledTask$DefaultResultSetter;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velnetia.kca.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class p_2 implements Runnable {
    // Selects which of the tasks below run() performs.
    public final int n;
    public final Object o;
    public final Object p;

    @Override
    public final void run() {
        // The default branch covers every code above 7, so a wrong n shows a toast instead of
        // failing.
        switch (this.n) {
            case 0:
                f_2.c_2 listener = (f_2.c_2) this.o;
                CameraCaptureSession session = (CameraCaptureSession) this.p;
                d_2.b(listener.a, session);
                return;
            case 1:
                ((pending.CompleterConsumer) this.o).attachCompleter((CallbackToFutureAdapter.a) this.p);
                return;
            case 2:
                camerasupport.LiveStateObservable.ObserverWrapper observerWrapper = (camerasupport.LiveStateObservable.ObserverWrapper) this.o;
                camerasupport.LiveStateObservable.Result result = (camerasupport.LiveStateObservable.Result) this.p;
                PreviewView.StreamState idle = PreviewView.StreamState.IDLE;
                // An observer wrapper that became inactive after this runnable was queued drops
                // the update, so stale camera states are ignored.
                if (!observerWrapper.active.get()) {
                    return;
                }
                if (result.hasValue()) {
                    camerasupport.StateObservable.Observer observer = observerWrapper.observer;
                    if (!result.hasValue()) {
                        throw new IllegalStateException("Result contains an error. Does not contain a value.");
                    }
                    Object value = result.value;
                    androidx.camera.view.a streamObserver = (androidx.camera.view.a) observer;
                    Objects.requireNonNull(streamObserver);
                    CameraInternal.State state = (CameraInternal.State) value;
                    // Closing and closed states report IDLE. If a stream-state chain was started
                    // (f true), the flag is cleared and the chain's future is cancelled without
                    // interrupting, so the next open can build a new chain.
                    if (state == CameraInternal.State.CLOSING || state == CameraInternal.State.CLOSED
                            || state == CameraInternal.State.RELEASING || state == CameraInternal.State.RELEASED) {
                        streamObserver.a(idle);
                        if (streamObserver.f) {
                            streamObserver.f = false;
                            Future future = streamObserver.e;
                            if (future != null) {
                                future.cancel(false);
                                streamObserver.e = null;
                            }
                        }
                        return;
                    }
                    // f stops a second chain from starting while one is already running for
                    // OPENING, OPEN or PENDING_OPEN. A state listed in neither test returns with
                    // no change.
                    if ((state == CameraInternal.State.OPENING || state == CameraInternal.State.OPEN
                            || state == CameraInternal.State.PENDING_OPEN) && !streamObserver.f) {
                        CameraInfoInternal cameraInfo = streamObserver.a;
                        streamObserver.a(idle);
                        // The same list instance goes to both the resolver and the final callback,
                        // so both work on one shared collection.
                        ArrayList list = new ArrayList<>();
                        // The chain is stored in e before anything else, so a later close or error
                        // result can cancel it. Each stage and the final callback run on the
                        // callback executor.
                        Futures.addCallback(streamObserver.e = (FutureChain) Futures.h(FutureChain.a(CallbackToFutureAdapter.a(new previewsupport.StreamStateResolver(streamObserver,
                                cameraInfo, list, 0))).c(new previewsupport.StreamStateTransform(streamObserver), executors.ExecutorProvider.callbackExecutor()),
                                new functions.TypedFunction(streamObserver, 1), executors.ExecutorProvider.callbackExecutor()),
                                new previewsupport.StreamStateCallback(streamObserver, list, cameraInfo), executors.ExecutorProvider.callbackExecutor());
                        streamObserver.f = true;
                    }
                    return;
                }
                else {
                    // An error result cancels any pending chain future, clears e, and reports
                    // IDLE.
                    Objects.requireNonNull(result.error);
                    androidx.camera.view.a failedObserver = (androidx.camera.view.a) observerWrapper.observer;
                    Future pendingFuture = failedObserver.e;
                    if (pendingFuture != null) {
                        pendingFuture.cancel(false);
                        failedObserver.e = null;
                    }
                    failedObserver.a(idle);
                    return;
                }
            case 3:
                ((fonts.FontLoader.TypefaceCallback) this.o).onTypefaceReady((Typeface) this.p);
                return;
            case 4:
                LocationManagerCompat.e_2 executorHolder = (LocationManagerCompat.e_2) this.o;
                Executor executor = (Executor) this.p;
                if (executorHolder.a == executor) {
                    throw null;
                }
                return;
            case 5:
                androidx.lifecycle.d_2 dispatchQueue = (androidx.lifecycle.d_2) this.o;
                Runnable runnable = (Runnable) this.p;
                dispatchQueue.c(runnable);
                return;
            case 6:
                // An exception from the task is recorded on the setter as a failure. On success
                // nothing is set here.
                Runnable task = (Runnable) this.o;
                scheduling.ScheduledTask.ResultSetter resultSetter = (scheduling.ScheduledTask.ResultSetter) this.p;
                try {
                    task.run();
                }
                catch (Exception ex) {
                    ((ScheduledTask$DefaultResultSetter) resultSetter).setFailure(ex);
                }
                return;
            case 7:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.o;
                tasks.CompletionSink completionSink = (tasks.CompletionSink) this.p;
                com.google.firebase.messaging.a messagingStore = FirebaseMessaging.o;
                Objects.requireNonNull(firebaseMessaging);
                try {
                    // The sender id comes from a_4 and is passed to b.d. Any exception goes to the
                    // sink instead of leaving it pending.
                    firebaseMessaging.b.d(messagingsupport.SenderIds.of(firebaseMessaging.a_4));
                    completionSink.complete(null);
                }
                catch (Exception ex) {
                    completionSink.fail(ex);
                }
                return;
            default:
                // o is the text and p the Context for ToastUtils.showText.
                ToastUtils.showText((String) this.o, (Context) this.p);
                return;
        }
    }

    /**
     * The argument order (first, second, type) maps to fields o, p and n respectively.
     */
    public p_2(Object first, Object second, int type) {
        this.n = type;
        this.o = first;
        this.p = second;
    }
}
