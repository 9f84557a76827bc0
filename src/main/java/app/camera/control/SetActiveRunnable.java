/*
 * Applies a change of the active flag to a Camera2ControlState. Nothing happens when the flag
 * already has the requested value. Turning active posts any update that updateOptions left
 * pending; turning inactive fails the waiting completer with OperationCanceledException and clears
 * it.
 */
package app.camera.control;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.j_2;
import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SetActiveRunnable implements Runnable {
    public final boolean active;
    public final Camera2ControlState control;

    @Override
    public void run() {
        Camera2ControlState state = control;
        boolean active = this.active;
        // Comparing first makes repeated runs with the same value no-ops, so a pending update is
        // posted only once.
        if (state.isActive != active) {
            state.isActive = active;
            if (active) {
                // Applies an update that was requested while inactive.
                if (state.updatePending) {
                    Camera2CameraControlImpl camera2Impl = state.camera2Impl;
                    camera2Impl.c.execute(new j_2(camera2Impl, 0));
                    state.updatePending = false;
                }
            } else {
                CallbackToFutureAdapter.Completer<Void> completer = state.completer;
                if (completer != null) {
                    completer.setException(
                            new CameraControl.OperationCanceledException(
                                    "The camera control has became inactive."));
                    // Cleared after failing, so a later capture result or options update cannot
                    // complete or cancel it again.
                    state.completer = null;
                }
            }
        }
    }

    public SetActiveRunnable(Camera2ControlState control, boolean active) {
        this.control = control;
        this.active = active;
    }

}
