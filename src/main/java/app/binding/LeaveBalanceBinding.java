/*
 * Concrete binding for a leave-balance row that maps the layout's views into a TwoTextBinding2 and
 * carries no variables or expressions. invalidateAll sets a dirty flag and requests a rebind, and
 * executeBindings only clears that flag, so no view is written by binding code in this class.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.R;

public final class LeaveBalanceBinding extends TwoTextBinding2 {
    // Views without binding expressions, mapped to their index in the bindings array
    public static final android.util.SparseIntArray idMap = new android.util.SparseIntArray();
    /**
     * -1 reports everything as pending until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        // These ids fill slots 1 to 3 of the four-slot array from mapBindings; slot 0 is the root
        // LinearLayout.
        idMap.put(R.id.tv_leaveTypes, 1);
        idMap.put(R.id.tv_leaveTypesBalance, 2);
        idMap.put(R.id.dividerLine, 3);
    }

    public LeaveBalanceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, idMap));
    }

    private LeaveBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, tv_leaveTypes, and slot 2, tv_leaveTypesBalance, go to the base class in that
        // order.
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        View dividerLine = (View) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Only resets the flag, so hasPendingBindings returns false afterwards.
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
            this.dirtyFlags = 1;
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
