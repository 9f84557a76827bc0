/*
 * Reject handler for an inbox shift row that null-checks its adapter and item, then passes the
 * item to the adapter listener's onSecondaryAction with the REJECTED status value.
 */
package inbox;

import android.view.View;

import com.velnetia.kca.model.myInbox.MyInboxShift;
import com.velnetia.kca.model.shift.ShiftStatus;

import kotlin.jvm.internal.Intrinsics;

public final class ShiftRejectClickListener implements View.OnClickListener {

    public final MyInboxShiftAdapter owner;
    public final int position;
    public final MyInboxShift item;

    public ShiftRejectClickListener(MyInboxShiftAdapter myInboxShiftAdapter, int position, MyInboxShift myInboxShift) {
        this.owner = myInboxShiftAdapter;
        this.position = position;
        this.item = myInboxShift;
    }

    @Override
    public void onClick(View v) {
        // These Kotlin checks throw if the adapter or the item was given as null.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        owner.getListener().onSecondaryAction(item, ShiftStatus.REJECTED.getStatusValue());
    }
}
