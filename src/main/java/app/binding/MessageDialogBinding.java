/*
 * Holds a dialog's views, a NeumorphButton and a message TextView passed to the superclass. It has
 * no variables or observables, so invalidateAll only sets the pending flag. executeBindings then
 * clears that flag without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphButton;

public final class MessageDialogBinding extends ButtonTextBinding2 {
    public MessageDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The root is scanned into four slots. idToIndex puts the title, message and OK button at
        // 1 to 3. The button (slot 3) and message (slot 2) go to the superclass, while the title
        // is mapped but not kept.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idToIndex));
    }
    private MessageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NeumorphButton) bindings[3], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final SparseIntArray idToIndex = new SparseIntArray();
    static  {
        idToIndex.put(R.id.tv_title, 1);
        idToIndex.put(R.id.tv_msg, 2);
        idToIndex.put(R.id.btn_ok, 3);
    }

    public long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, because this class binds none.
        return false;
    }
}
