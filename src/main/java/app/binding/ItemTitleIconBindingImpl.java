/*
 * Binds a title row with an icon and a bottom line, and has no variables. The constructor maps
 * four slots, passes the icon, container and title to ImageLayoutBinding, and tags the root. The
 * dirty flag only marks a pending first pass, which executeBindings clears without touching any
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;

public final class ItemTitleIconBindingImpl extends ImageLayoutBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        final SparseIntArray viewsWithIds = sViewsWithIds;
        viewsWithIds.put(R.id.itemIcon, 1);
        viewsWithIds.put(R.id.tvTitle, 2);
        viewsWithIds.put(R.id.viewBottomLine, 3);
    }

    public ItemTitleIconBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots cover the root at 0 and the three ids above, and null means there are no
        // included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // Views are mapped once and handed over here, so the super call can use them.
    private ItemTitleIconBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0, the root view, is passed as the container; slot 3, the bottom line, is not
        // handed to the superclass.
        super(
                bindingComponent, view,
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2]
        );
        this.mDirtyFlags = -1;
        // This clears the root's layout tag; the next line then stores this binding under
        // R.id.dataBinding.
        this.clImageContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0x0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding has no variables, so every id is refused.
        return false;
    }
}
