/*
 * Shows the day string of a LeaveTypesDay in one text view. setLeaveTypeDay marks bit 1 and
 * requests a rebind, and invalidateAll marks bit 2. executeBindings takes and clears the bits
 * under the lock and sets the text when either bit is present. No observables are registered, so
 * the text changes only when a new day object is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnetia.kca.R;
import com.velnetia.kca.model.leave.LeaveBalanceResponse;

public final class LeaveDayBinding extends LeaveTypeDayBinding {
    public LeaveDayBinding(DataBindingComponent bindingComponent, View root) {
        // The root is scanned into three slots: dividerLine goes to slot 2 through idToIndex, and
        // slot 1 is the text view handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idToIndex));
    }
    private LeaveDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textView112.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setLeaveTypeDay(LeaveBalanceResponse.LeaveType.LeaveTypesDay leaveTypesDay) {
        this.leaveTypeDay = leaveTypesDay;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LeaveBalanceResponse.LeaveType.LeaveTypesDay leaveTypesDay = this.leaveTypeDay;
        String day;
        // With a null day object the text is set from null. For example, flags 1 with no object
        // gives setText(textView112, null).
        if ((((dirtyFlags & 3L) != 0) && (leaveTypesDay != null))) {
            day = leaveTypesDay.getDay();
        }
        else {
            day = null;
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(textView112, day);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        // Always returns false, because nothing is registered and so no observable callback can
        // mark this binding dirty.
        return false;
    }

    public static final SparseIntArray idToIndex = new SparseIntArray();
    static  {
        idToIndex.put(R.id.dividerLine, 2);
    }

    public long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 21 is accepted, the same id that setLeaveTypeDay notifies. Any other id
        // returns false.
        if (21 == variableId) {
            setLeaveTypeDay((LeaveBalanceResponse.LeaveType.LeaveTypesDay) variable);
        } else {
            return false;
        }
        return true;
    }
}
