package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;

/**
 * Binding for a row showing an option and its value.
 */
public final class OptionItemBinding extends RowBinding  {

    /**
     * Maps view ids to binding array slots. Slot 0 is the root LinearLayout, and the ids here fill
     * slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ibOption, 1);
        sViewsWithIds.put(R.id.tvOptionValue, 2);
    }

    /**
     * Starts with every bit set (-1) until invalidateAll() narrows it to 0x1 at the end of construction.
     */
    public long dirtyFlags = -1;
    public OptionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 3 covers the root in slot 0 plus the two ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private OptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 2 (tvOptionValue) is passed on as a view; slot 1 (ibOption) is not kept in a
        // field here.
        super(bindingComponent, root, (LinearLayout) bindings[0], (TextView) bindings[2]);
        this.container.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so that it can be looked up from
        // the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding uses. hasPendingBindings() reports pending work while it is
            // non-zero, and executeBindings() clears it.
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
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object data, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
