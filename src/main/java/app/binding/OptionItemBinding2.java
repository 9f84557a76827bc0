/*
 * Binds an option row that has no variables: it only locates its views and keeps the dirty-flag
 * bookkeeping the base class expects.
 */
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
import com.velnetia.kca.neumorphism.NeumorphImageButton;

/**
 * An option row with no binding expressions; ShiftTimeBaseBinding's containerLayout is the root
 * LinearLayout in slot 0.
 */
public final class OptionItemBinding2 extends ShiftTimeBaseBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // ibOption sits in slot 1 and tvOptionValue in slot 2; slot 0 is the root, three slots in
        // all.
        sViewsWithIds.put(R.id.ibOption, 1);
        sViewsWithIds.put(R.id.tvOptionValue, 2);
    }

    /**
     * -1 until the first pass; invalidateAll sets 0x1 and executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public OptionItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // The views are mapped first so they can be handed to the super constructor
    private OptionItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0], (TextView) bindings[2]);
        // Cast only to check the view type; the image button is not stored.
        NeumorphImageButton ibOption = (NeumorphImageButton) bindings[1];
        this.containerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only clears the flags, and hasPendingBindings then reports
        // false.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observables are registered, so no field change applies.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected with false.
        return false;
    }
}
