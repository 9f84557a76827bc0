/*
 * Holds the views of a titled list section, a RecyclerView and a title TextView passed to the
 * superclass, with no bound variables. Its dirty flag only records that a pass is pending.
 * executeBindings just clears it, because there are no expressions to evaluate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;

public final class ListSectionBinding extends RecyclerListBinding {
    public ListSectionBinding(DataBindingComponent bindingComponent, View root) {
        // The root is scanned into five slots. idToIndex places the title, subtitle, divider and
        // list at 1 to 4, but only slots 4 and 1 are passed on, and the root layout in slot 0 just
        // has its tag cleared.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idToIndex));
    }
    private ListSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[4], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final SparseIntArray idToIndex = new SparseIntArray();
    static  {
        idToIndex.put(R.id.tvTitle, 1);
        idToIndex.put(R.id.tvSubTitle, 2);
        idToIndex.put(R.id.dividerLine, 3);
        idToIndex.put(R.id.rvItems, 4);
    }

    public long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }
}
