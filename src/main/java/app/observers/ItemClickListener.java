/*
 * Routes a row click to one of four adapter behaviours, chosen by the variant fixed at
 * construction. The owner is the adapter. The payload is the clicked row's view holder, or for
 * variant 1 the row's check-in/out record. Variants 0 and 2 pass the item at the holder's position
 * to the adapter's selection listener, variant 1 opens the check-out feedback form, and any other
 * variant toggles a leave filter's selection in place.
 */
package app.observers;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.model.attendance.CheckInOutResponse;
import com.velnetia.kca.model.checkin.CheckInLocationResponse;
import com.velnetia.kca.model.myInbox.MyInboxLeaveFilterModel;
import com.velnetia.kca.view.form.ViewFeedbackFormActivity;

import app.attendance.ui.AttendanceDetailsAdapter;
import app.checkin.adapter.CheckInLocationAdapter;
import app.ui.adapter.BindingAdapter;
import app.ui.adapter.BindingViewHolder;
import inbox.MyInboxLeaveFilterAdapter;

public final class ItemClickListener implements View.OnClickListener {
    public final int variant;
    public final BindingAdapter owner;
    public final Object payload;

    /**
     * The owner and payload must match the casts of the chosen variant, or onClick throws
     * ClassCastException.
     */
    public ItemClickListener(BindingAdapter adapter, Object obj, int i) {
        this.variant = i;
        this.owner = adapter;
        this.payload = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                AutoCompleteLocationAdapter searchAdapter = (AutoCompleteLocationAdapter) this.owner;
                // The position is read at click time rather than stored at bind time, so it
                // follows rows that have moved since binding.
                RecyclerView.ViewHolder searchHolder = (BindingViewHolder) this.payload;
                searchAdapter.getListener().onLocationSelected(searchAdapter.getSuggestions().get(searchHolder.getBindingAdapterPosition()));
                return;
            case 1:
                AttendanceDetailsAdapter attendanceAdapter = (AttendanceDetailsAdapter) this.owner;
                CheckInOutResponse checkInOutResponse = (CheckInOutResponse) this.payload;
                String checkOutFeedbackForm = checkInOutResponse.getCheckOutFeedbackForm();
                Context context = attendanceAdapter.getContext();
                // The adapter's context starts the feedback form activity, passing the record's
                // check-out form value; no result is awaited.
                context.startActivity(ViewFeedbackFormActivity.Companion.newIntent(context, checkOutFeedbackForm));
                return;
            case 2:
                CheckInLocationAdapter locationAdapter = (CheckInLocationAdapter) this.owner;
                RecyclerView.ViewHolder locationHolder = (BindingViewHolder) this.payload;
                // Same flow as variant 0, but the item comes from the check-in location adapter's
                // item list.
                locationAdapter.getListener().onLocationSelected(locationAdapter.getItems().get(locationHolder.getBindingAdapterPosition()));
                return;
            default:
                RecyclerView.ViewHolder filterHolder = (BindingViewHolder) this.payload;
                MyInboxLeaveFilterAdapter filterAdapter = (MyInboxLeaveFilterAdapter) this.owner;
                // The filter list is changed in place, so the adapter's own items carry the new
                // selection state.
                int position = filterHolder.getBindingAdapterPosition();
                ((MyInboxLeaveFilterModel) filterAdapter.items.get(position))
                        .setSelected(!((MyInboxLeaveFilterModel) filterAdapter.items.get(position)).isSelected());
                // notifyItemChanged rebinds only this row, so the flipped selection shows without
                // redrawing the whole list.
                filterAdapter.notifyItemChanged(position);
                return;
        }
    }

    /**
     * Shortcut for the leave filter case; variant 3 falls into the default branch of onClick.
     */
    public ItemClickListener(BindingViewHolder holder, MyInboxLeaveFilterAdapter adapter) {
        this.variant = 3;
        this.payload = holder;
        this.owner = adapter;
    }
}
