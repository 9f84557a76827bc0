/*
 * Holds the views of a camera screen: a root layout, a button, an overlay, a status text and a
 * camera preview.
 */
package liveness;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltavik.livenesscamerax.presentation.widgets.OverlayView;

public final class CameraLayoutBindings {
    public final ImageButton button;
    public final ConstraintLayout rootLayout;
    public final OverlayView overlay;
    public final TextView statusText;
    public final PreviewView previewView;

    /**
     * The first ConstraintLayout argument is not stored; rootLayout takes the second one, so
     * callers must pass the intended root in that slot.
     */
    public CameraLayoutBindings(ConstraintLayout constraintLayout, ImageButton imageButton, ConstraintLayout constraintLayout2, OverlayView overlayView, TextView textView, PreviewView previewView) {
        this.button = imageButton;
        this.rootLayout = constraintLayout2;
        this.overlay = overlayView;
        this.statusText = textView;
        this.previewView = previewView;
    }
}
