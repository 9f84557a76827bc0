/*
 * Watches capture results for the request that answers the pending options update of its
 * Camera2ControlState. When a result's request tag is a p0_2 whose "Camera2CameraControl" entry
 * equals the hash code of state.completer, the completer is detached from the state and then
 * completed with null. Any other result leaves it pending.
 */
package app.camera.control;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.pipeline.p0_2;

public final class CaptureResultCallback implements Camera2CameraControlImpl.CaptureResultListener {
    public final Camera2ControlState owner;

    @Override
    public boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        Camera2ControlState state = owner;
        CallbackToFutureAdapter.Completer<Void> storedCompleter = null;
        // Completes the pending completer once a request tagged with its hash code is captured.
        if (state.completer != null) {
            Object tag = totalCaptureResult.getRequest().getTag();
            if (tag instanceof p0_2) {
                Integer hashCode = (Integer)
                        ((p0_2) tag).a("Camera2CameraControl");
                if (hashCode != null && hashCode
                        .equals(state.completer.hashCode())) {
                    storedCompleter = state.completer;
                    state.completer = null;
                }
            }
        }
        // Completion runs after the field is cleared, so this path sets a given completer at most
        // once.
        if (storedCompleter != null) {
            storedCompleter.set(null);
        }
        return false;
    }

    public CaptureResultCallback(Camera2ControlState owner) {
        this.owner = owner;
    }

}
