/*
 * Shows the value of one LeaveApplyTypes model in a single text view. setLeaveApplyTypes() stores
 * the model, sets dirty bit 0x1 and requests a rebind. executeBindings() then snapshots and clears
 * the bits and copies the model's value into labelText. Nothing inside the model is observed, so
 * onFieldChange() always reports no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.model.leave.LeaveApplyTypes;
import androidx.databinding.adapters.TextViewBindingAdapter;


/**
 * Binding used to bind the {@link LeaveApplyTypes} model to its layout.
 */
public final class LeaveApplyTypeBinding extends LeaveApplyTypesBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // dividerLine has no binding expression, so it is found by id and placed in slot 2. It is
        // not passed to the superclass, and no field keeps it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dividerLine, 2);
    }

    public long dirtyFlags = -1;
    public LeaveApplyTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots hold the root ConstraintLayout (0), the tagged label text (1) and the
        // divider (2).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LeaveApplyTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The binding tags are cleared after mapping; the root instead gets this binding under
        // R.id.dataBinding.
        this.labelText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bits: 0x1 means the model was set and 0x2 means a full rebind. executeBindings() acts on either
            // bit (0x3).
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
    public final void setLeaveApplyTypes(@Nullable LeaveApplyTypes LeaveApplyTypes) {
        // The model is read only once, in the next executeBindings() pass. Later changes inside LeaveApplyTypes
        // are not seen until it is set again.
        this.leaveTypes = LeaveApplyTypes;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LeaveApplyTypes LeaveApplyTypes = leaveTypes;
        String leaveTypesValue = null;
        // Example: the first model set after construction gives 0x2 | 0x1 = 0x3 and one pass. A
        // null model leaves leaveTypesValue null, and that null is passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (LeaveApplyTypes != null) {
                    // read leaveTypes.value
                    leaveTypesValue = LeaveApplyTypes.getValue();
                }


            if((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.labelText, leaveTypesValue);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 9 is accepted. A value of another type for it throws
        // ClassCastException, and any other id returns false.
        if (9 == variableId) {
            setLeaveApplyTypes((LeaveApplyTypes) variable);
        } else {
            return false;
        }
        return true;
    }
}
