/*
 * Handles a click on one list row, with the reaction chosen by kind at construction. Kind 0 makes
 * the clicked check-in location type the only selected one. Kind 1 does the same for radio options
 * and then tells the adapter's listener. Any other kind passes the clicked leave type to the
 * adapter's listener. Each case casts owner to its own adapter type, so a mismatch throws
 * ClassCastException.
 */
package app.observers;

import android.view.View;

import app.leave.ui.LeaveApplyTypeAdapter;
import app.ui.adapter.BindingAdapter;

import com.velnetia.kca.model.checkin.CheckInLocationResponse;
import com.velnetia.kca.model.form.FeedbackFormFieldMultiSelectValues;

import feedbackform.RadioOptionAdapter;

import java.util.Iterator;

public final class ListItemClickListener implements View.OnClickListener {

    public final int kind;

    public final BindingAdapter owner;

    public final int position;

    public ListItemClickListener(BindingAdapter adapter, int pos, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CheckInCategoryAdapter adapter = (CheckInCategoryAdapter) owner;
                int position = this.position;
                // Clears every selected item and selects the one at position. With three items and
                // position 1, only the second ends selected; a position past the end leaves none
                // selected.
                Iterator it = adapter.getItems().iterator();
                int index = 0;
                while (it.hasNext()) {
                    int next = index + 1;
                    CheckInLocationResponse.CheckInLocation.CheckInLocationType type = (CheckInLocationResponse.CheckInLocation.CheckInLocationType) it.next();
                    if (type.isSelected()) {
                        type.setSelected(false);
                    }
                    if (index == position) {
                        type.setSelected(true);
                    }
                    index = next;
                }
                adapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                int position = this.position;
                RadioOptionAdapter adapter = (RadioOptionAdapter) owner;
                int index = 0;
                Iterator it = adapter.items.iterator();
                while (it.hasNext()) {
                    Object item = it.next();
                    int next = index + 1;
                    FeedbackFormFieldMultiSelectValues value = (FeedbackFormFieldMultiSelectValues) item;
                    value.setSelected(index == position);
                    index = next;
                }
                adapter.notifyDataSetChanged();
                // Called after the refresh, so the listener sees the items already updated.
                adapter.listener.onItemSelected(position);
                return;
            }
            default: {
                LeaveApplyTypeAdapter adapter = (LeaveApplyTypeAdapter) owner;
                int position = this.position;
                view.getRootView();
                // A position outside the items array throws ArrayIndexOutOfBoundsException.
                adapter.listener.onItemClick(adapter.items[position]);
                return;
            }
        }
    }
}
