/*
 * Concrete binding for a profile header with a ConstraintLayout root and three TextViews held by
 * TripleTextBindingBase. mapBindings fills an 8-slot array: the tagged root and text views at
 * slots 0 to 3, and the icon, cancel and call views found by id at slots 4 to 7. No variables or
 * observables are bound. Each rebind with bit 1 or 2 set writes null text to all three views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnetia.kca.R;

public final class ProfileHeaderBinding4 extends TripleTextBindingBase {
    public static final SparseIntArray SPARSE_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // These views carry no expressions and are located by id only so the slot count stays 8.
        SPARSE_IDS.put(R.id.ll_profile_icon, 4);
        SPARSE_IDS.put(R.id.ivProfileIcon, 5);
        SPARSE_IDS.put(R.id.fl_cancel, 6);
        SPARSE_IDS.put(R.id.fl_call, 7);
    }

    public ProfileHeaderBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, SPARSE_IDS));
    }

    private ProfileHeaderBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slots 3, 1 and 2 in that order; the tags cleared below are on the same
        // three views.
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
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
            // Bit 2 is the full-invalidation flag; it lies inside mask 3, which is tested in
            // executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // After invalidateAll, flags = 2 and 2 & 3 = 2, so all three TextViews have their text set
        // to null.
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, null);
            TextViewBindingAdapter.setText(this.subtitleText, null);
            TextViewBindingAdapter.setText(this.footerText, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
