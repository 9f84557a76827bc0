/*
 * Abstract binding that only stores the camera screen's views (a preview surface, capture, flash
 * and switch buttons, and the overlay and controls containers) and declares no bindable variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

public abstract class CameraPreviewBinding extends ViewDataBinding {

    public final ImageButton btnCapture;

    public final ImageButton btnFlash;

    public final ImageButton btnSwitchCamera;

    public final LinearLayout controlsLayout;

    public final RelativeLayout overlayLayout;
    public static final int noneFlag = 0;

    public final PreviewView previewView;

    // constructor
    public CameraPreviewBinding(Object bindingComponent, View root,
                                ImageButton btnFlash,
                                ImageButton btnSwitchCamera,
                                RelativeLayout overlayLayout,
                                LinearLayout controlsLayout,
                                ImageButton btnCapture,
                                PreviewView previewView) {
        // Zero observable-field slots are reserved, since this binding registers no observables.
        super(bindingComponent, root, 0);
        // The parameters come in a different order from the field declarations (flash button
        // first, preview last), so callers must follow the constructor signature.
        this.btnFlash = btnFlash;
        this.btnSwitchCamera = btnSwitchCamera;
        this.overlayLayout = overlayLayout;
        this.controlsLayout = controlsLayout;
        this.btnCapture = btnCapture;
        this.previewView = previewView;
    }
}
