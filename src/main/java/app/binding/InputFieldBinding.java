/*
 * Concrete binding for an input field layout: a LinearLayout root with a title, a required marker
 * and a TextInputEditText. mapBindings locates the views by id into a 4-slot array, and the title
 * and edit text go to TextInputBindingBase. The layout observes nothing and accepts no variables,
 * so each rebind only clears mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.R;

public final class InputFieldBinding extends TextInputBindingBase {
    public static final SparseIntArray SPARSE_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the tagged root; these three ids fill slots 1 to 3 of the array built by
        // mapBindings.
        SPARSE_IDS.put(R.id.tvTitle, 1);
        SPARSE_IDS.put(R.id.tv_required, 2);
        SPARSE_IDS.put(R.id.edtValue, 3);
    }

    public InputFieldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, SPARSE_IDS));
    }

    private InputFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The edit text comes from slot 3 and the title from slot 1; tv_required in slot 2 is not
        // kept in a field.
        super(bindingComponent, root, (TextInputEditText) bindings[3], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            // Bit 1 is the only flag; it just marks that a rebind is due.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No expressions are bound, so executing only clears the flags, and hasPendingBindings
        // then returns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
