/*
 * Concrete binding for a LinearLayout that holds a RecyclerView of leave types, which is passed to
 * CustomAlertLeaveDayBinding. It has no variables or expressions: invalidateAll marks it dirty and
 * requests a rebind, and executeBindings just resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;

public final class LeaveTypesListBinding extends CustomAlertLeaveDayBinding {
    // Views without binding expressions, mapped to their index in the bindings array
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * -1 keeps hasPendingBindings true until invalidateAll overwrites it during construction.
     */
    public long dirtyFlags = -1;

    static {
        // Two-slot mapping: the root LinearLayout sits at 0 and the view with id leaveTypesList at
        // 1.
        idMap.put(R.id.leaveTypesList, 1);
    }

    public LeaveTypesListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, idMap));
    }

    private LeaveTypesListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Invalidating at the end of construction schedules a first executeBindings pass through
        // requestRebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works here, since hasPendingBindings only tests for zero.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
