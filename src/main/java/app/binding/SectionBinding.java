/*
 * Binds a section with a title, a required marker and a RecyclerView of items inside a
 * LinearLayout root. The list and title go to the superclass. No variables or observables are
 * bound, so executeBindings only clears the flag and setVariable refuses every id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;

public final class SectionBinding extends RecyclerViewBinding {
    public static final android.util.SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        // Children found by id fill slots 1 to 3 of four; slot 0 is the root.
        VIEW_IDS.put(R.id.tvTitle, 1);
        VIEW_IDS.put(R.id.tv_required, 2);
        VIEW_IDS.put(R.id.rvItems, 3);
    }

    public long dirtyFlags = -1L;

    public SectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // the views are looked up once and handed on to the superclass
    private SectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list (slot 3) is passed before the title (slot 1).
        super(bindingComponent, root, (RecyclerView) bindings[3], (TextView) bindings[1]);
        TextView requiredText = (TextView) bindings[2];

        ((LinearLayout) bindings[0]).setTag(null);

        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The single full-rebind bit replaces the initial -1.
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
