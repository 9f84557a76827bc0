/*
 * Concrete binding for a swipe-to-refresh list of locations. mapBindings puts the
 * SwipeRefreshLayout root at slot 0 and rv_my_locations at slot 1, and both go to
 * SwipeRefreshListBindingBase. The layout binds no expressions or variables, so executeBindings
 * only clears mDirtyFlags, which invalidateAll had set to 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetia.kca.R;

public final class LocationListBinding extends SwipeRefreshListBindingBase {
    public static final SparseIntArray SPARSE_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // The recycler has no binding expression, so it is found by id and placed in slot 1 of a
        // 2-slot array.
        SPARSE_IDS.put(R.id.rv_my_locations, 1);
    }

    public LocationListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, SPARSE_IDS));
    }

    private LocationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the RecyclerView and slot 0 is the SwipeRefreshLayout root, which this
        // layout's refreshLayout field holds.
        super(bindingComponent, root, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        this.refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            // Bit 2 is the full-invalidation flag; setting it makes hasPendingBindings true until
            // the next execute.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void bindVariables() {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole rebind, since no view depends on data.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
