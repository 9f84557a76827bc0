/*
 * Binds a layout whose root LinearLayout holds a RecyclerView found by id. It declares no
 * variables or observable fields, so its dirty flags only record whether the initial pass is still
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;

public final class ExceptionStatusBinding extends PlaceholderBinding {

    /**
     * Maps the list's id to slot 1 of the 2-slot array that mapBindings fills; slot 0 is the root
     * layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.exceptionStatusList, 1);
    }

    public ExceptionStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ExceptionStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.mDirtyFlags = -1L;
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding id so it can be looked up
        // from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no views to update, so a pass only clears the pending state that
            // invalidateAll set.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pass as pending, and hasPendingBindings reports true
            // until executeBindings clears it.
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
