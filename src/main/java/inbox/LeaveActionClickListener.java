/*
 * One click handler serving three row types, chosen by type. Type 0 approves an inbox leave unless
 * approval is denied, and type 1 reports a picked employee. Any other type, which the second
 * constructor sets as 2, checks a leave type's balance and then either selects it or shows an
 * insufficient-balance toast. arg1 and arg2 hold the objects that each branch casts back.
 */
package inbox;

import android.view.View;

import androidx.databinding.ObservableField;

import app.callbacks2.LeaveItemViewModel;
import app.leave.ui.LeaveTypeAdapter;
import app.ui.adapter.BindingAdapter;
import app.ui.adapter2.EmployeeSearchAdapter;

import com.velnetia.kca.R;
import com.velnetia.kca.model.leave.LeaveBalanceResponse;
import com.velnetia.kca.model.leave.LeaveStatus;
import com.velnetia.kca.model.myInbox.MyInboxLeave;
import com.velnetia.kca.model.profile.EmployeeResponse;
import com.velnetia.kca.utils.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LeaveActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object arg1;
    public final Object arg2;
    public final int position;

    /**
     * Type 0 expects a MyInboxLeaveAdapter and a MyInboxLeave, and type 1 expects an
     * EmployeeSearchAdapter and an EmployeeResponse. Type values given here must be 0 or 1, since
     * other values reach the balance branch, whose casts need the second constructor's arguments.
     */
    public LeaveActionClickListener(BindingAdapter cleaningHistoryDialog, int position, Object clickListener, int i) {
        this.type = i;
        this.arg1 = cleaningHistoryDialog;
        this.position = position;
        this.arg2 = clickListener;
    }

    /**
     * Fixed at type 2, so clicks take the default balance branch.
     */
    public LeaveActionClickListener(LeaveBalanceResponse leaveBalanceResponse, LeaveTypeAdapter adapter, int position) {
        this.type = 2;
        this.arg1 = leaveBalanceResponse;
        this.arg2 = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                MyInboxLeaveAdapter myInboxLeaveAdapter = (MyInboxLeaveAdapter) arg1;
                MyInboxLeave myInboxLeave = (MyInboxLeave) arg2;
                Intrinsics.checkNotNullParameter(myInboxLeaveAdapter, "this$0");
                Intrinsics.checkNotNullParameter(myInboxLeave, "$item");

                LeaveItemViewModel leaveViewModel = myInboxLeaveAdapter.leaveViewModel;
                ObservableField canApproveField;
                boolean denied;
                // Approval is denied only when canApprove holds exactly Boolean.FALSE; a missing
                // view model, a null field, or a null or TRUE value lets the click through.
                if (leaveViewModel != null && (canApproveField = leaveViewModel.canApprove) != null) {
                    denied = Intrinsics.areEqual(canApproveField.get(), Boolean.FALSE);
                } else {
                    denied = false;
                }
                if (denied) {
                    ToastUtils.INSTANCE.showToastShort(myInboxLeaveAdapter.context, myInboxLeaveAdapter.context.getString(R.string.you_dont_have_permission_to_approve_leave));
                } else {
                    // Approval is sent through onSecondaryAction with the APPROVED status type.
                    myInboxLeaveAdapter.listener.onSecondaryAction(myInboxLeave, LeaveStatus.APPROVED.getType());
                }
                break;
            }
            case 1: {
                EmployeeSearchAdapter employeeSearchAdapter = (EmployeeSearchAdapter) arg1;
                int itemPosition = position;
                EmployeeResponse employeeResponse = (EmployeeResponse) arg2;
                Intrinsics.checkNotNullParameter(employeeSearchAdapter, "this$0");
                // Passes the position captured when the listener was built.
                employeeSearchAdapter.getListener().onEmployeeSelected(itemPosition, employeeResponse);
                break;
            }
            default: {
                LeaveBalanceResponse leaveBalanceResponse = (LeaveBalanceResponse) arg1;
                LeaveTypeAdapter leaveTypeAdapter = (LeaveTypeAdapter) arg2;
                Intrinsics.checkNotNullParameter(leaveTypeAdapter, "this$0");
                Float leaveCount = leaveBalanceResponse.getLeaveCount();
                float requestedCount = 0.0f;
                // Null counts count as 0. Example: total 10, approved 4 and requested 3 give a
                // remaining balance of 3.
                float totalCount = leaveCount != null ? leaveCount.floatValue() : 0.0f;
                Float approvedLeaveCount = leaveBalanceResponse.getApprovedLeaveCount();
                float approvedCount = approvedLeaveCount != null ? approvedLeaveCount.floatValue() : 0.0f;
                Float requestedLeaveCount = leaveBalanceResponse.getRequestedLeaveCount();
                if (requestedLeaveCount != null) {
                    requestedCount = requestedLeaveCount.floatValue();
                }
                float remainingBalance = (totalCount - (approvedCount + requestedCount));
                // Category OD skips the balance check; otherwise the remaining balance must be
                // strictly positive, so total 10 with approved 6 and requested 4 (remaining 0) is
                // not enough on its own.
                if (Intrinsics.areEqual(leaveBalanceResponse.getLeaveType().getCategory(), "OD") || remainingBalance > 0.0f) {
                    LeaveTypeAdapter.LeaveTypeListener leaveTypeListener = leaveTypeAdapter.listener;
                    // The listener is read at click time; if it is unset, this throws
                    // UninitializedPropertyAccessException.
                    if (leaveTypeListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
                    leaveTypeListener.onLeaveTypeSelected(leaveBalanceResponse);
                    return;
                } else if (Intrinsics.areEqual(leaveBalanceResponse.getLeaveType().getNegativeBalanceReq(), Boolean.TRUE)) {
                    // UNLIMITED passes outright; FIXED or EMPTY pass only with a non-null
                    // negativeBalanceCount that lifts the balance above 0, e.g. remaining -2 plus
                    // a count of 5 gives 3.
                    if (Intrinsics.areEqual(leaveBalanceResponse.getLeaveType().getNegativeBalanceType(), "UNLIMITED") || (
                            Intrinsics.areEqual(leaveBalanceResponse.getLeaveType().getNegativeBalanceType(), "FIXED") ||
                                    Intrinsics.areEqual(leaveBalanceResponse.getLeaveType().getNegativeBalanceType(), "EMPTY")) && leaveBalanceResponse.getLeaveType().getNegativeBalanceCount() != null && (remainingBalance + leaveBalanceResponse.getLeaveType().getNegativeBalanceCount().floatValue()) > 0.0f) {
                        LeaveTypeAdapter.LeaveTypeListener leaveTypeListener2 = leaveTypeAdapter.listener;
                        if (leaveTypeListener2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listener");
                            throw null;
                        }
                        leaveTypeListener2.onLeaveTypeSelected(leaveBalanceResponse);
                        return;
                    }
                    // Negative balance is allowed, but neither the type nor the count covers the
                    // shortfall.
                    ToastUtils.INSTANCE.showToastShort(leaveTypeAdapter.context, leaveTypeAdapter.context.getString(R.string.insufficient_balance));
                    return;
                } else {
                    // There is neither a positive balance nor an allowance for a negative one.
                    ToastUtils.INSTANCE.showToastShort(leaveTypeAdapter.context, leaveTypeAdapter.context.getString(R.string.insufficient_balance));
                    return;
                }
            }
        }
    }
}
