/*
 * Routes a click on one adapter row to that adapter's listener. The kind value decides which
 * adapter type target is cast to, and position is the row index fixed when the listener was built.
 */
package feedbackform;

import android.view.View;

import app.ui.adapter.BindingAdapter;

import app.leave.ui.SickLeaveReasonAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ChoiceItemClickListener implements View.OnClickListener {
    public final BindingAdapter target;
    public final int position;
    /**
     * Picks the branch in onClick: 0 treats target as a CheckboxOptionAdapter, any other value as
     * a SickLeaveReasonAdapter; a kind that does not match the real type throws ClassCastException
     * at the cast.
     */
    public final int kind;

    public ChoiceItemClickListener(BindingAdapter target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CheckboxOptionAdapter checkboxOptionAdapter = (CheckboxOptionAdapter) this.target;
                int optionPosition = this.position;
                Intrinsics.checkNotNullParameter(checkboxOptionAdapter, "this$0");
                // Toggles rather than sets, so a second click on the same row clears its selection
                // again.
                checkboxOptionAdapter.items.get(optionPosition).setSelected(!checkboxOptionAdapter.items.get(optionPosition).isSelected());
                // Redraws every row, not only this one, then reports the index to the listener.
                checkboxOptionAdapter.notifyDataSetChanged();
                checkboxOptionAdapter.listener.onItemSelected(optionPosition);
                return;
            }
            default: {
                SickLeaveReasonAdapter sickLeaveReasonAdapter = (SickLeaveReasonAdapter) this.target;
                int reasonPosition = this.position;
                Intrinsics.checkNotNullParameter(sickLeaveReasonAdapter, "this$0");
                SickLeaveReasonAdapter.Listener listener = sickLeaveReasonAdapter.getListener();
                view.getRootView();
                // Passes the reason object at that index, not the index itself; a position outside
                // the array throws ArrayIndexOutOfBoundsException.
                listener.onReasonSelected(sickLeaveReasonAdapter.items[reasonPosition]);
            }
        }
    }
}
