/*
 * Binds a text-input row with no variables: it locates two TextViews and a TextInputEditText,
 * hands two of them to the base class and keeps only the dirty-flag bookkeeping.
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

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.R;

public final class TextInputBinding2 extends TextInputBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Three id-only views fill slots 1 to 3; slot 0 is the LinearLayout root.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tv_required, 2);
        sViewsWithIds.put(R.id.edtValue, 3);
    }

    public long mDirtyFlags = -1L;

    public TextInputBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The views are mapped first so they can be handed to the super constructor
    private TextInputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the edit field, and slot 1, a TextView, go to the base class; slot 2 is cast to
        // check its type and then dropped.
        super(bindingComponent, root, (TextInputEditText) bindings[3], (TextView) bindings[1]);
        TextView tvRequired = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // With no bound expressions, a pass only clears the flags.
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
            // 0x1 is the only bit used; it keeps hasPendingBindings true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
