/*
 * Reject-button handler for an inbox leave row, holding the adapter and the item captured when it
 * is built. On click it checks the adapter's approval permission, then either shows a
 * no-permission toast or passes the item to the listener as rejected.
 */
package inbox;

import android.view.View;

import androidx.databinding.ObservableField;

import com.velnetia.kca.R;
import com.velnetia.kca.model.leave.LeaveStatus;
import com.velnetia.kca.model.myInbox.MyInboxLeave;
import com.velnetia.kca.utils.ToastUtils;

import app.callbacks2.LeaveItemViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LeaveRejectClickListener implements View.OnClickListener {
    public final MyInboxLeaveAdapter owner;
    public final int position;
    public final MyInboxLeave item;

    public LeaveRejectClickListener(MyInboxLeaveAdapter adapter, int position, MyInboxLeave item) {
        this.owner = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");

        LeaveItemViewModel leaveViewModel = owner.leaveViewModel;
        ObservableField canApproveField;
        boolean denied;
        // Only an exact Boolean.FALSE in canApprove blocks the click; a null view model, field or
        // value lets the rejection proceed.
        if (leaveViewModel != null && (canApproveField = leaveViewModel.canApprove) != null) {
            denied = Intrinsics.areEqual(canApproveField.get(), Boolean.FALSE);
        } else {
            denied = false;
        }
        if (denied) {
            ToastUtils.INSTANCE.showToastShort(owner.context, owner.context.getString(R.string.you_dont_have_permission_to_reject_leave));
        } else {
            // Rejection goes through onPrimaryAction, carrying the REJECTED status type.
            owner.listener.onPrimaryAction(item, LeaveStatus.REJECTED.getType());
        }
    }
}
