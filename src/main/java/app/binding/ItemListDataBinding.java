package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;

/**
 * No variables are bound; y() ignores all changes and executeBindings() only clears the one bit that invalidateAll() sets.
 */
public final class ItemListDataBinding extends ItemListBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots must match the indices read in the constructor: title is 1, list is 2.
        VIEW_IDS.put(R.id.tvTitle, 1);
        VIEW_IDS.put(R.id.rvItems, 2);
    }
    public ItemListDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (IncludedLayouts) null, VIEW_IDS));
    }

    // The views are mapped first so they can be handed to the superclass constructor.
    private ItemListDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the list (slot 2) before the title (slot 1).
        super(bindingComponent, root, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }


    }

    /**
     * No initializer: the field is 0 after the superclass constructor, is set to -1 in the
     * constructor, and is then replaced by 1 in invalidateAll().
     */
    public long dirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
