/*
 * A binding with no variables and no observed fields that keeps only the dirty-flag bookkeeping
 * DataBindingUtil expects. The constructor tags the root with itself and schedules a bind that
 * changes no view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;

/**
 * Binding of layout layout_background (mapper index 178): the root only. Binds no variables, so
 * executeBindings only clears the dirty flag.
 */
public final class LayoutBackgroundBinding extends ViewDataBinding {
    public long dirtyFlags;

    public LayoutBackgroundBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // Zero observable slots, since nothing is registered.
        super(bindings, root, 0);
        ViewDataBinding.mapBindings(bindings, root, 1, null, null);
        this.dirtyFlags = -1L;
        // The root's binding tag is cleared before the binding stores itself under
        // R.id.dataBinding for DataBindingUtil.getBinding.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
