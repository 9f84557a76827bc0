/*
 * Binding for a two-text row layout that has no variables. Its views are located by id, but
 * executeBindings only clears the dirty flag and pushes no values. setVariable refuses every id,
 * and onFieldChange never reports a change. The only state is the single full-rebind bit that
 * invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;

public final class KeyValueBinding extends PlainBinding {

    public static final SparseIntArray viewIds;

    // Only bit 0 is used, marking a full rebind.
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        KeyValueBinding.viewIds.put(R.id.tvTitle, 1);
        KeyValueBinding.viewIds.put(R.id.tvValue, 2);
    }

    public KeyValueBinding(final DataBindingComponent bindingComponent, final View _root) {
        // mapBindings returns three slots: slot 0 is the root LinearLayout, and slots 1 and 2 are
        // the title and value views from viewIds.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 3, null, KeyValueBinding.viewIds));
    }

    private KeyValueBinding(final DataBindingComponent bindingComponent, final View _root, final Object[] bindings) {
        super(bindingComponent, _root);
        final TextView titleView = (TextView) bindings[1];
        final TextView valueView = (TextView) bindings[2];
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the bit makes hasPendingBindings return false until invalidateAll runs
            // again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id means any variable set on this binding is rejected.
        return false;
    }
}
