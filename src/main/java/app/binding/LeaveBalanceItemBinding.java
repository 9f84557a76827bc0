/*
 * Binds a leave balance item whose layout has no binding expressions. mapBindings fills four
 * slots; slot 3 (leave_name) and slot 1 (remaining_leave_count) go to the parent as its two text
 * views, and slot 2 is found but not kept. With no variables or observed fields, a pass only
 * clears the dirty flag, and setVariable and onFieldChange reject everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.R;

public final class LeaveBalanceItemBinding extends TitleValueBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.remaining_leave_count, 1);
        sViewsWithIds.put(R.id.circularProgressBar, 2);
        sViewsWithIds.put(R.id.leave_name, 3);
    }

    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 1; executeBindings resets it
     * to 0, which is all hasPendingBindings checks.
     */
    public long mDirtyFlags = -1L;

    public LeaveBalanceItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private LeaveBalanceItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[3], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
