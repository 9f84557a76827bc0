/*
 * Binds a picker layout inside a FrameLayout root, holding a gallery image button and a camera
 * image button, each with a label. The two buttons go to the superclass. With no variables or
 * observables, executeBindings just clears the flag and setVariable returns false for every id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

public final class ImagePickerBinding extends NeumorphImageButtonsBinding {

    public static final android.util.SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new android.util.SparseIntArray();
        // Buttons take slots 1 (gallery) and 3 (camera), labels take slots 2 and 4, and slot 0 is
        // the root.
        VIEW_IDS.put(R.id.iv_gallery, 1);
        VIEW_IDS.put(R.id.tv_gallery, 2);
        VIEW_IDS.put(R.id.iv_camera, 3);
        VIEW_IDS.put(R.id.tv_camera, 4);
    }

    public long dirtyFlags = -1;

    public ImagePickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    // the views are looked up once and handed on to the superclass
    private ImagePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the camera button first, then the gallery button.
        super(bindingComponent, root, (NeumorphImageButton) bindings[3], (NeumorphImageButton) bindings[1]);

        TextView cameraText = (TextView) bindings[4];
        TextView galleryText = (TextView) bindings[2];

        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int changeType) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 1 is the single full-rebind bit.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
