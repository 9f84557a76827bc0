package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.R;
import com.velnetia.kca.model.leave.LeaveBalanceResponse;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of layout sick_leave_reason (mapper index 197): shows the type of one sick leave reason. Dirty bits are 1 for a replaced reason and 2 for a full
 * invalidate, and mask 3 covers both.
 */
public final class SickLeaveReasonBinding2 extends SickLeaveReasonBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;

    static {
        // There are three slots: 0 is the container root, 1 is the type text and 2 is the divider
        // line found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dividerLine, 2);
    }

    public SickLeaveReasonBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SickLeaveReasonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never request a rebind, and a new reason
        // must come through the setter.
        return false;
    }

    @Override
    public final void setSickLeaveReason(LeaveBalanceResponse.LeaveType.SickLeaveReason sickLeaveReason) {
        this.mSickLeaveReason = sickLeaveReason;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is assigned rather than OR-ed, since bit 2 alone triggers a full rebind.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LeaveBalanceResponse.LeaveType.SickLeaveReason sickLeaveReason = this.mSickLeaveReason;
        String type = null;
        long reasonChanged = dirtyFlags & 3L;
        // A null reason writes null into the text rather than keeping the old type.
        if (reasonChanged != 0L && sickLeaveReason != null) {
            type = sickLeaveReason.getType();
        }
        if (reasonChanged != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, type);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setSickLeaveReason((LeaveBalanceResponse.LeaveType.SickLeaveReason) variable);
        } else {
            return false;
        }
        return true;
    }
}
