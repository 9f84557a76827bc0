/*
 * Binding for a titled list layout with no variables or observables. It locates the title, a
 * second text view and a RecyclerView, and hands the title and list to the superclass. It keeps
 * dirty bits so the library's rebind cycle can run, and each pass just clears them.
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

public final class RequiredItemsBinding extends PlanListEmptyBinding {


    /**
     * All three views are found by id at slots 1 to 3 of the 4-slot array; slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvTitle, 1);
        viewsWithIds.put(R.id.tv_required, 2);
        viewsWithIds.put(R.id.rvItems, 3);
    }

    public RequiredItemsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private RequiredItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((RecyclerView) (bindings[3])),
                ((TextView) (bindings[1])));
        this.dirtyFlags = -1;
        ((LinearLayout) (bindings[0])).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 with 0x1 and schedules the first, empty, pass.
        invalidateAll();
    }

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are ever registered, so no change is reported as needing a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
