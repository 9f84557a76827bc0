/*
 * Concrete binding for a LinearLayout with a title, a subtitle and a divider. mapBindings locates
 * these by id into a 4-slot array, and only the title goes to SingleTextBindingBase. Nothing is
 * observed and no variable is accepted, so invalidateAll sets bit 1 and executeBindings only
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.R;

public final class TitleSubtitleBinding extends SingleTextBindingBase {
    public static final SparseIntArray SPARSE_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the tagged root; the three ids fill slots 1 to 3.
        SPARSE_IDS.put(R.id.tvTitle, 1);
        SPARSE_IDS.put(R.id.tvSubTitle, 2);
        SPARSE_IDS.put(R.id.dividerLine, 3);
    }

    public TitleSubtitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, SPARSE_IDS));
    }

    private TitleSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the title in slot 1 is kept; the subtitle and divider are located but not stored in
        // fields.
        super(bindingComponent, root, (TextView) bindings[1]);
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
            // Bit 1 only marks that a rebind is due; no view depends on it.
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
        // With no expressions to evaluate, clearing the flags ends the rebind, and
        // hasPendingBindings then reports false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
