/*
 * Concrete binding for an image preview dialog layout. It maps three view slots, passes the close
 * button and the image view to the superclass, tags the root with itself and schedules one rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

/**
 * Binds no variables: y() ignores every change, and executeBindings() just clears the single flag bit that invalidateAll()
 * sets.
 */
public final class ImagePreviewDialogBinding extends ToolbarButtonBinding {
    /**
     * iv_image_preview goes to slot 1 and iv_close to slot 2, while slot 0 is the root frame
     * layout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    public ImagePreviewDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (IncludedLayouts) null, VIEW_IDS));
    }

    // The views are mapped first so they can be handed to the superclass constructor.
    private ImagePreviewDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes first because the superclass takes the close button before the image view.
        super(bindingComponent, root, (NeumorphImageButton) bindings[2], (ImageView) bindings[1]);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag((Object) null);
        // Lets the data binding library look this binding up from the root view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with 1 and schedules executeBindings.
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings() clears the flag.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        VIEW_IDS.put(R.id.iv_image_preview, 1);
        VIEW_IDS.put(R.id.iv_close, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
