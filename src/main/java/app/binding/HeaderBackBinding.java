/*
 * Concrete binding for a top bar that includes layout_header_back. mapBindings fills a 3-slot
 * array (root bar, included header, bottom line), and the constructor hands it to
 * ContentLayoutBinding. Dirty bits in mDirtyFlags record what must rerun: invalidateAll sets bit 4
 * and a change in the included header sets bit 1. executeBindings takes and clears those bits,
 * clears the header's vm when bit 2 or 4 is set, and then runs the child's own pending bindings.
 * The layout takes no variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;

public final class HeaderBackBinding extends ContentLayoutBinding {
    /**
     * The root view at index 0 includes layout_header_back, whose binding lands at index 1. The
     * length 3 matches the count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray SPARSE_IDS;
    /**
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll replaces it with
     * 4.
     */
    public long mDirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"layout_header_back"}, new int[]{1}, new int[]{R.layout.layout_header_back});
        SPARSE_IDS = new SparseIntArray();
        // viewBottomLine carries no binding expression, so it is located by id into slot 2.
        SPARSE_IDS.put(R.id.viewBottomLine, 2);
    }

    public HeaderBackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_IDS));
    }

    private HeaderBackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageTextHeaderBinding) bindings[1]);
        // Clearing the tag removes the binding marker the layout processor left on the view once
        // it has been mapped.
        this.topBar.setTag(null);
        // Registers the header as a child, so its rebind requests go through this binding.
        setContainedBinding(this.includedLayout);
        // Lets DataBindingUtil look this binding up from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts too, even when this binding's own flags are
        // clear.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a full invalidation discards any finer bits already set.
            this.mDirtyFlags = 4;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included header; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeIncludedLayout((ImageTextHeaderBinding) object, fieldId);
    }

    private boolean onChangeIncludedLayout(ImageTextHeaderBinding includedLayout, int fieldId) {
        boolean z = false;
        // fieldId 0 is the whole-object change notification. Returning true makes the framework
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            z = true;
        }
        return z;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Mask 6 covers bits 2 and 4. After invalidateAll (4), 4 & 6 = 4, so the header's vm is
        // cleared. A header change alone (1) gives 1 & 6 = 0 and only reruns the child.
        if ((flags & 6) != 0) {
            this.includedLayout.setVm(null);
        }
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
