/*
 * Binding for a layout whose only surfaced view is an image handed to the superclass. It has no
 * expressions, so a binding pass just clears the dirty flags. The constructor maps three views,
 * clears the root tag, tags the root with this binding and invalidates, which leaves 0x1 pending
 * until the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphCardView;

public final class NeumorphCardLogoBinding extends ImageOnlyBinding {

    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ncv_container, 1);
        viewsWithIds.put(R.id.logo, 2);
    }
    public long mDirtyFlags = -1L;

    public NeumorphCardLogoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    // Takes the views that were mapped once for the root
    private NeumorphCardLogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the logo image, while the card container at index 1 is only held in a local.
        super(bindingComponent, root, (ImageView) bindings[2]);
        NeumorphCardView ncvContainer = (NeumorphCardView) bindings[1];
        LinearLayout rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
                requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered and no variables are accepted, so this method and
        // setVariable always return false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
