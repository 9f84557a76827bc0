/*
 * Holds the container row for one sick leave reason, with a
 * LeaveBalanceResponse.LeaveType.SickLeaveReason slot set through an abstract setter.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.model.leave.LeaveBalanceResponse;

public abstract class SickLeaveReasonBinding extends ViewDataBinding {
    public LeaveBalanceResponse.LeaveType.SickLeaveReason mSickLeaveReason;
    public final ConstraintLayout container;

    public SickLeaveReasonBinding(Object _bindingComponent, View _root, ConstraintLayout container) {
        // No observable local fields are registered.
        super(_bindingComponent, _root, 0);
        this.container = container;
    }

    public abstract void setSickLeaveReason(LeaveBalanceResponse.LeaveType.SickLeaveReason sickLeaveReason);
}
