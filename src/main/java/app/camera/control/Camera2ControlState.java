/*
 * Keeps the state shared by Camera2 option updates: the options builder, the completer of the
 * latest update request, and flags for whether the control is active and whether an update still
 * waits. updateOptions swaps in a new completer and fails the one it replaces with
 * OperationCanceledException. It posts a j_2 task to camera2Impl.c only while active; otherwise it
 * leaves updatePending set for SetActiveRunnable to act on. buildConfig stamps the completer's
 * hash code into the config, and CaptureResultCallback completes that completer when a capture
 * result carries a matching hash.
 */
package app.camera.control;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.j_2;
import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class Camera2ControlState {
    public final Camera2CameraControlImpl camera2Impl;
    /**
     * Null when no update waits; replaced by updateOptions, and cleared when a matching capture
     * result completes it or SetActiveRunnable deactivates the control.
     */
    public CallbackToFutureAdapter.Completer<Void> completer;
    public final CaptureResultCallback captureCallback;
    public final Executor executor;
    public boolean isActive;
    public final Object lock;
    public Camera2ImplConfig.a optionsBuilder;
    public boolean updatePending;


    public Camera2ControlState(Camera2CameraControlImpl camera2Impl,
                               Executor executor) {
        this.camera2Impl = camera2Impl;
        this.executor = executor;
        this.isActive = false;
        this.updatePending = false;
        this.lock = new Object();
        this.optionsBuilder = new Camera2ImplConfig.a();
        this.captureCallback = new CaptureResultCallback(this);
    }

    public final Camera2ImplConfig buildConfig() {
        synchronized (lock) {
            CallbackToFutureAdapter.Completer<Void> storedCompleter = completer;
            // Tags the config with the pending completer's hash code.
            if (storedCompleter != null) {
                optionsBuilder.a.D(Camera2ImplConfig.E,
                        storedCompleter.hashCode());
            }
            return optionsBuilder.a();
        }
    }

    public final void updateOptions(CallbackToFutureAdapter.Completer<Void> newCompleter) {
        // Set before the active check so an inactive control still remembers the request; cleared
        // only once the task has been posted.
        updatePending = true;
        CallbackToFutureAdapter.Completer<Void> storedCompleter = completer;
        if (storedCompleter == null) {
            storedCompleter = null;
        }

        completer = newCompleter;
        if (isActive) {
            camera2Impl.c.execute(new j_2(camera2Impl, 0));
            updatePending = false;
        }

        if (storedCompleter != null) {
            storedCompleter.setException(
                    new CameraControl.OperationCanceledException(
                            "Camera2CameraControl was updated with new options."));
        }
    }

}
