/*
 * Runs one of four small deferred tasks, picked by the type code n given to the constructor, with
 * its two inputs stored untyped in o and p and cast back inside run(). Codes 0, 1 and 2 each
 * forward their inputs to a single call: onActive for a capture session, a reader handed to a
 * stream listener, or an event delivered to a map entry's receiver key. Every other code runs a
 * messaging delete request. That path waits for the reply, removes the matching stored entry, and
 * then completes or fails the given sink.
 */
package androidx.camera.camera2.internal.compat;

import android.content.SharedPreferences;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Bundle;

import androidx.camera.core.ProcessingImageReader$b;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Map;
import java.util.Objects;

public final class o_2 implements Runnable {
    // Selects which of the tasks below run() performs.
    public final int n;
    /**
     * Inputs of the selected task; their real types depend on n, so whoever builds this object
     * must pass values matching the casts in that branch.
     */
    public final Object o;
    public final Object p;

    @Override
    public final void run() {
        switch (this.n) {
            case 0:
                f_2.c_2 listener = (f_2.c_2) this.o;
                CameraCaptureSession session = (CameraCaptureSession) this.p;
                listener.a.onActive(session);
                return;
            case 1:
                ProcessingImageReader$b imageListener = (ProcessingImageReader$b) this.o;
                app.pipeline.CameraStream.Listener streamListener = (app.pipeline.CameraStream.Listener) this.p;
                streamListener.onImageAvailable(imageListener.this$0);
                return;
            case 2:
                Map.Entry entry = (Map.Entry) this.o;
                events.PublishedEvent event = (events.PublishedEvent) this.p;
                ((events.EventReceiver) entry.getKey()).receive(event);
                return;
            // Any code other than 0, 1 or 2 lands here, so an unexpected n value runs this request
            // path.
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.o;
                tasks.CompletionSink completionSink = (tasks.CompletionSink) this.p;
                com.google.firebase.messaging.a messagingStore = FirebaseMessaging.o;
                Objects.requireNonNull(firebaseMessaging);
                try {
                    messagingsupport.MessagingRpc rpc = firebaseMessaging.e;
                    Objects.requireNonNull(rpc);
                    Bundle bundle = new Bundle();
                    bundle.putString("delete", "1");
                    // TaskWaiter.await blocks this thread until the response is extracted, so the
                    // stored entry is removed only after the request returns; if it throws,
                    // control jumps to the catch and the entry stays in place.
                    tasks.TaskWaiter.await(rpc.extractResponse(rpc.sendRequest(messagingsupport.SenderIds.of(rpc.app), "*", bundle)));
                    com.google.firebase.messaging.a store = FirebaseMessaging.d(firebaseMessaging.d);
                    String storeKeyPrefix = firebaseMessaging.e();
                    String senderId = messagingsupport.SenderIds.of(firebaseMessaging.a_4);
                    // Locking the store object keeps the key lookup and the preference edit
                    // together against other code that synchronizes on the same store.
                    synchronized (store) {
                        String key = store.a(storeKeyPrefix, senderId);
                        SharedPreferences.Editor editor = store.a_4.edit();
                        editor.remove(key);
                        // commit() writes synchronously, so the removal is persisted before the
                        // sink hears of success.
                        editor.commit();
                    }
                    completionSink.complete(null);
                }
                catch (Exception ex) {
                    // Exceptions from the request, the wait or the store are passed to the sink
                    // rather than thrown out of run(), so a caller waiting on the sink sees the
                    // failure.
                    completionSink.fail(ex);
                }
                return;
        }
    }

    /**
     * The argument order (first, second, type) differs from the field order: n gets type, o gets
     * first and p gets second.
     */
    public o_2(Object first, Object second, int type) {
        this.n = type;
        this.o = first;
        this.p = second;
    }
}
