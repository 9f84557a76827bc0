/*
 * Wraps a profile header layout that has no binding expressions: it only finds its views and hands
 * them to the superclass. The root sits in slot 0, and eleven views are located by id into slots 1
 * to 11. There are no variables and no observed fields, and executeBindings() only resets the
 * dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

public final class ProfileItemBinding2 extends ProfileHeaderBinding3  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velnetia.kca.R.id.ver_line_1, 1);
        sViewsWithIds.put(com.velnetia.kca.R.id.hori_line_1, 2);
        sViewsWithIds.put(com.velnetia.kca.R.id.hori_line_2, 3);
        sViewsWithIds.put(com.velnetia.kca.R.id.ver_line_2, 4);
        sViewsWithIds.put(com.velnetia.kca.R.id.hori_line_3, 5);
        sViewsWithIds.put(com.velnetia.kca.R.id.fl_profile_image, 6);
        sViewsWithIds.put(com.velnetia.kca.R.id.iv_profile_image, 7);
        sViewsWithIds.put(com.velnetia.kca.R.id.emp_view, 8);
        sViewsWithIds.put(com.velnetia.kca.R.id.tvUserName, 9);
        sViewsWithIds.put(com.velnetia.kca.R.id.tvDesignation, 10);
        sViewsWithIds.put(com.velnetia.kca.R.id.iv_sub_group, 11);
    }

    public long dirtyFlags = -1;
    public ProfileItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: slot 0 for the root plus the 11 id entries above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ProfileItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position, so this slot order (2, 3, 5, 7, 11, 10, 9, 1, 4) must
        // stay in step with the superclass constructor. Slots 6 and 8 are found but not passed on.
        super(bindingComponent, root, (View) bindings[2], (View) bindings[3], (View) bindings[5],
                (ImageView) bindings[7], (NeumorphImageButton) bindings[11], (TextView) bindings[10],
                (TextView) bindings[9], (View) bindings[1], (View) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit set here. Any non-zero value keeps hasPendingBindings() true until executeBindings() resets it
            // to zero.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int index, Object data, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flags, and hasPendingBindings() is false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }
}
