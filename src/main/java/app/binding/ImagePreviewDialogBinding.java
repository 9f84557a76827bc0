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
 * Binds no variables: y() ignores every change, and f() just clears the single flag bit that t()
 * sets.
 */
public final class ImagePreviewDialogBinding extends ToolbarButtonBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    public ImagePreviewDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.x(bindingComponent, root, 3, (IncludedLayouts) null, VIEW_IDS));
    }

    // The views are mapped first so they can be handed to the superclass constructor.
    private ImagePreviewDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (iv_close) goes first as the close button and slot 1 (iv_image_preview) second as
        // the image. Keep this order if the slots change.
        super(bindingComponent, root, (NeumorphImageButton) bindings[2], (ImageView) bindings[1]);
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.t();
    }

    @Override
    public final boolean y(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean m() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void t() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.A();
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        VIEW_IDS.put(R.id.iv_image_preview, 1);
        VIEW_IDS.put(R.id.iv_close, 2);
    }
}
