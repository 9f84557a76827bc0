/*
 * Binds the camera capture layout. The constructor maps the view tree into an eight-slot array
 * using viewIdMap, casts slots 0 to 4 and 7 into the parent's view fields, tags the root with this
 * binding and schedules a first rebind. The layout takes no variables and observes nothing, so the
 * dirty flag only records whether a rebind is pending, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;

public final class CameraCaptureBinding extends CameraPreviewBinding {

    public CameraCaptureBinding(DataBindingComponent androidDataBindingComponent, View root) {
        // The array size of 8 must be larger than the highest slot number in viewIdMap, which is
        // 7, so that slot 0 and slots 1 to 7 all fit.
        this(androidDataBindingComponent, root, ViewDataBinding.mapBindings(androidDataBindingComponent, root, 8, null, viewIdMap));
    }

    private CameraCaptureBinding(DataBindingComponent androidDataBindingComponent, View root, Object[] bindings) {
        // Each cast depends on the slot that viewIdMap gives a view id. For example, view_finder
        // is slot 1 and becomes the PreviewView. If the map changes and these casts do not, a view
        // of the wrong type throws ClassCastException.
        super(androidDataBindingComponent, root, (ImageButton) bindings[2], (ImageButton) bindings[3], (RelativeLayout) bindings[0], (LinearLayout) bindings[4], (ImageButton) bindings[7], (PreviewView) bindings[1]);
        // overlayLayout is slot 0, the root.
        this.overlayLayout.setTag(null);
        // The binding is stored under the R.id.dataBinding key, which is separate from the plain
        // tag cleared just above.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public long mDirtyFlags = -1;


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a rebind as pending, and hasPendingBindings reports true
            // until executeBindings sets it back to 0. Because the constructor calls this method,
            // it replaces the -1 that the field starts with.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Maps layout view ids to indexes in the array that mapBindings fills. Index 0 is left free
     * for the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(com.velnetia.kca.R.id.view_finder, 1);
        viewIdMap.put(com.velnetia.kca.R.id.camera_back_button, 2);
        viewIdMap.put(com.velnetia.kca.R.id.camera_switch_button, 3);
        viewIdMap.put(com.velnetia.kca.R.id.camera_hint_ui, 4);
        viewIdMap.put(com.velnetia.kca.R.id.text_hint, 5);
        viewIdMap.put(com.velnetia.kca.R.id.iv_capture_hint, 6);
        viewIdMap.put(com.velnetia.kca.R.id.camera_capture_button, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
