/*
 * Concrete binding for a static leave-type row. It maps a text view and a divider out of the
 * layout but binds no variables, so each rebind only clears its dirty flag. setVariable and
 * onFieldChange reject every input, and invalidateAll just schedules that empty pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.R;

public final class LeaveTypesBinding2 extends SingleTextBinding3  {

    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_leaveTypes, 1);
        viewIds.put(R.id.dividerLine, 2);
    }

    public LeaveTypesBinding2(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills three slots: the root ConstraintLayout at 0, then the views listed in
        // viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, LeaveTypesBinding2.viewIds));
    }

    private LeaveTypesBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        final View dividerLine = (View)bindings[2];
        ((ConstraintLayout)bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 set above with 1 and requests the first binding pass.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, which tells callers that this layout has no variables.
        return false;
    }
}
