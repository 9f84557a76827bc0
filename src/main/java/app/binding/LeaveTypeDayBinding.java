/*
 * Abstract binding for one row that shows a LeaveTypesDay entry in a single TextView, with the
 * entry set through setLeaveTypeDay.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.model.leave.LeaveBalanceResponse;

public abstract class LeaveTypeDayBinding extends ViewDataBinding {
    public final TextView textView112;
    public LeaveBalanceResponse.LeaveType.LeaveTypesDay leaveTypeDay;

    public LeaveTypeDayBinding(Object _bindingComponent, View _root, TextView textView112) {
        // No observables are registered, so the row changes only when a new entry is assigned.
        super(_bindingComponent, _root, 0);
        this.textView112 = textView112;
    }

    /**
     * Implementations store the entry in leaveTypeDay and request a rebind.
     */
    public abstract void setLeaveTypeDay(LeaveBalanceResponse.LeaveType.LeaveTypesDay leaveTypeDay);
}
