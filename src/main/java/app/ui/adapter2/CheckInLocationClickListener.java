/*
 * Row click handler for the location list. It looks up the row's current adapter position, fetches
 * that location and passes it to the adapter's listener. A click on a row with no valid position
 * is ignored.
 */
package app.ui.adapter2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.velnetia.kca.model.checkin.CheckInLocationResponse;

import app.ui.adapter.BindingViewHolder;

public final class CheckInLocationClickListener implements android.view.View.OnClickListener {

    public final LocationAdapter adapter;
    public final BindingViewHolder holder;
    public final int position;

    public CheckInLocationClickListener(LocationAdapter adapter, BindingViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        LocationAdapter adapter = this.adapter;
        BindingViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Read at click time rather than taken from the stored position, so rows that moved after
        // binding still map to the right item.
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        // RecyclerView reports a row with no position as -1. That value, or an index at or past
        // getItemCount, yields null, and no callback is made.
        CheckInLocationResponse.CheckInLocation item = bindingAdapterPosition >= 0 && bindingAdapterPosition < adapter.getItemCount() ? adapter.getLocations().get(bindingAdapterPosition) : null;
        if (item != null) {
            adapter.getListener().onLocationSelected(item);
        }
    }
}
