/*
 * Routes a row click to the owning adapter's listener, choosing how to cast the target and payload
 * by type.
 */
package app.ui.adapter2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.velnetia.kca.model.journeyplans.AlvaRio;
import com.velnetia.kca.model.leave.LeaveBalanceResponse;

import app.leave.ui.LeaveBalanceAdapter2;
import app.ui.adapter.BindingAdapter;

/**
 * One click listener for two adapters. Type 0 is a AlvaRioAdapter with a AlvaRio payload.
 * Any other type is a LeaveBalanceAdapter2 with a LeaveBalanceResponse payload.
 */
public final class ItemClickListener implements android.view.View.OnClickListener {

    /**
     * Must agree with the runtime classes of target and payload, or onClick throws
     * ClassCastException.
     */
    public final int type;
    public final BindingAdapter target;
    public final int position;
    public final Object payload;

    public ItemClickListener(BindingAdapter target, int position, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // The plan listener receives the position captured when the listener was built, not
            // the row's current position, together with the plan. A null adapter or plan throws
            // before the listener is called.
            case 0: { AlvaRioAdapter alvaRioAdapter = (AlvaRioAdapter) this.target; int position = this.position; AlvaRio plan = (AlvaRio) this.payload; Intrinsics.checkNotNullParameter(alvaRioAdapter, "this$0"); Intrinsics.checkNotNullParameter(plan, "$plan"); alvaRioAdapter.getListener().onPlanClick(position, plan); return; }
            // A null listener throws IllegalStateException("listener") instead of silently
            // ignoring the click.
            default: { LeaveBalanceAdapter2 leaveBalanceAdapter2 = (LeaveBalanceAdapter2) this.target; LeaveBalanceResponse leaveBalanceResponse = (LeaveBalanceResponse) this.payload; LeaveBalanceAdapter2.LeaveBalanceListener listener = leaveBalanceAdapter2.getListener(); if (listener != null) { listener.onLeaveBalanceLoaded(leaveBalanceResponse); return; } throw new IllegalStateException("listener"); }
        }
    }
}
