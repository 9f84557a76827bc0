/*
 * Maps a shift list row's views with nothing bound. The root ConstraintLayout takes slot 0 and the
 * three listed views take slots 1 to 3. executeBindings only clears the pending flag, and no
 * variable or field change is accepted.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.R;

public final class ShiftItemBinding extends SummaryItemBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags;
    static {
        viewIndices.put(R.id.tv_shift_name, 1);
        viewIndices.put(R.id.tv_shift_detail, 2);
        viewIndices.put(R.id.dividerLine, 3);
    }

    public ShiftItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, (IncludedLayouts)null, viewIndices));
    }

    private ShiftItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the divider, is mapped but not passed to the parent; slots 2 and 1 are the
        // TextViews.
        super(bindingComponent, root, (ConstraintLayout)bindings[0], (TextView)bindings[2], (TextView)bindings[1]);
        // Overwritten by the 1 that invalidateAll sets at the end of the constructor.
        this.dirtyFlags = -1L;
        this.container.setTag((Object)null);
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
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The only bit used; it keeps hasPendingBindings true until executeBindings clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setting any variable here has no effect.
        return false;
    }
}
