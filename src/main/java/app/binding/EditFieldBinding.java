/*
 * Binds an input row with a title, a required marker and a value field; the layout has no
 * variables and no observed fields. invalidateAll sets one bit and requests a rebind, and
 * executeBindings only clears that bit. So hasPendingBindings is true from construction until the
 * first pass, then false until the next invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.R;

public final class EditFieldBinding extends TextInputBinding3 {

    /**
     * Views found by id: the title at slot 1, the required marker at 2 and the value field at 3.
     * The base class receives slots 1 and 3 but not slot 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tv_required, 2);
        sViewsWithIds.put(R.id.edtValue, 3);
    }
    // dirty flag
    public long hydrationflags = -1L;

    public EditFieldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private EditFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
, (TextInputEditText) bindings[3]
, (TextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            hydrationflags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (hydrationflags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            hydrationflags = 0x1L;
        }
        super.requestRebind();
    }

    /**
     * No LiveData or observable is registered, so every change is ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout has no variables, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
