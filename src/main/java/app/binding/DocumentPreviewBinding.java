/*
 * Holds the views of a document preview row with no bound expressions. executeBindings only clears
 * the pending flag, and no variable or field change is accepted.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

public final class DocumentPreviewBinding extends ImageButtonBinding {
    /**
     * Gives five preview views slots 1 to 5 of a six-slot array; slot 0 is the root
     * ConstraintLayout.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        viewIndices.put(R.id.iv_preview_card, 1);
        viewIndices.put(R.id.iv_preview_type, 2);
        viewIndices.put(R.id.tv_document_name, 3);
        viewIndices.put(R.id.tv_document_size, 4);
        viewIndices.put(R.id.iv_remove, 5);
    }

    public DocumentPreviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, (IncludedLayouts)null, viewIndices));
    }

    private DocumentPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the preview card view, is mapped but not passed to the parent.
        super(bindingComponent, root, (ConstraintLayout)bindings[0], (ImageView)bindings[2], (NeumorphImageButton)bindings[5], (TextView)bindings[3], (TextView)bindings[4]);
        this.rootLayout.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because there is nothing to bind; it only keeps
            // hasPendingBindings true until the next pass.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered through updateRegistration, so every change notification is
        // rejected.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id returns false, so setting a variable here has no effect.
        return false;
    }
}
