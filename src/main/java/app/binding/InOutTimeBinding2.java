/*
 * Binds an in/out time row with no binding expressions. mapBindings fills a 6-slot array from
 * viewIds, four of those text views go to FourTextBinding, and dirtyFlags only records whether the
 * first pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;

public final class InOutTimeBinding2 extends FourTextBinding {
    @androidx.annotation.Nullable
    public static final SparseIntArray viewIds;
    /**
     * 0x1 marks the initial pass; executeBindings sets it back to 0.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots 1 to 5 hold the title, required time, grace time, actual time and time difference
        // text views; slot 0 is the root.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_in_out_title, 1);
        viewIds.put(R.id.tv_required_time, 2);
        viewIds.put(R.id.tv_grace_time, 3);
        viewIds.put(R.id.tv_actual_time, 4);
        viewIds.put(R.id.tv_in_out_time_diff, 5);
    }

    public InOutTimeBinding2(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private InOutTimeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass argument order is slots 4, 3, 5, 2 (actual, grace, difference, required);
        // slot 1, the title, is not passed on.
        super(bindingComponent, root
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x1, so hasPendingBindings is true until the next
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No expressions to evaluate, so a pass only clears the flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id returns false.
        return false;
    }
}
