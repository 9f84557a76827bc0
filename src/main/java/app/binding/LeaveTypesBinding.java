/*
 * Concrete binding for a leave-types layout with no binding expressions; it only locates the list
 * and the container. Its dirty bit exists so that hasPendingBindings reports work after
 * invalidateAll. executeBindings clears that bit without touching any view, and setVariable
 * rejects every id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;

public final class LeaveTypesBinding extends LeaveTypesAlertBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The header texts and the divider are located by id but not passed on; only the list at
        // slot 4 and the root at slot 0 reach the base class.
        sViewsWithIds.put(R.id.tv_leaveTypes, 1);
        sViewsWithIds.put(R.id.tv_leaveTypesBalance, 2);
        sViewsWithIds.put(R.id.dividerLine, 3);
        sViewsWithIds.put(R.id.leaveTypesList, 4);
    }

    public long dirtyFlags = -1L;

    public LeaveTypesBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, sViewsWithIds));
    }

    private LeaveTypesBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (RecyclerView) bindings[4], (LinearLayout) bindings[0]);
        container.setTag(null);

        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 stays set only until the next executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int v, Object _variable, int _bindingComponent) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
