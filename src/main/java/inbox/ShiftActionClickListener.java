/*
 * Click handler shared by two adapters and chosen by type: type 0 approves an inbox shift through
 * the adapter's listener, and any other type reports a visit click from a MapVisitAdapter. arg1
 * and arg2 hold the adapter and the item that each branch casts back.
 */
package inbox;

import android.view.View;

import app.ui.adapter.BindingAdapter;
import app.ui.adapter2.MapVisitAdapter;

import com.velnetia.kca.model.journeyplans.Visit;
import com.velnetia.kca.model.myInbox.MyInboxShift;
import com.velnetia.kca.model.shift.ShiftStatus;

import kotlin.jvm.internal.Intrinsics;

public final class ShiftActionClickListener implements View.OnClickListener {

    public final int type;
    public final BindingAdapter arg1;
    public final int position;
    public final Object arg2;

    /**
     * The adapter and object must match the type: a MyInboxShiftAdapter with a MyInboxShift for 0,
     * otherwise a MapVisitAdapter with a Visit, or the casts throw ClassCastException.
     */
    public ShiftActionClickListener(BindingAdapter cleaningHistoryDialog, int position, Object clickListener, int i) {
        this.type = i;
        this.arg1 = cleaningHistoryDialog;
        this.position = position;
        this.arg2 = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                MyInboxShiftAdapter myInboxShiftAdapter = (MyInboxShiftAdapter) arg1;
                MyInboxShift myInboxShift = (MyInboxShift) arg2;
                Intrinsics.checkNotNullParameter(myInboxShiftAdapter, "this$0");
                Intrinsics.checkNotNullParameter(myInboxShift, "$item");
                // Approval uses onPrimaryAction with the APPROVED status value.
                myInboxShiftAdapter.getListener().onPrimaryAction(myInboxShift, ShiftStatus.APPROVED.getStatusValue());
                break;
            }
            default: {
                MapVisitAdapter mapVisitAdapter = (MapVisitAdapter) arg1;
                Visit visit = (Visit) arg2;
                Intrinsics.checkNotNullParameter(mapVisitAdapter, "this$0");
                Intrinsics.checkNotNullParameter(visit, "$visit");
                mapVisitAdapter.getListener().onVisitClick(visit);
                break;
            }
        }
    }

}
