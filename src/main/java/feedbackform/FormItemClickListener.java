/*
 * Routes a row click to one of two adapters chosen by kind: 0 forwards the row index to a
 * SpinnerOptionAdapter's listener, and any other value makes the row the selected month of a
 * MonthAdapter and reports it. Position is fixed when the listener is built.
 */
package feedbackform;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import picker.MonthAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FormItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    /**
     * Must match the adapter's runtime type, or the cast in onClick throws ClassCastException.
     */
    public final int kind;

    public FormItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SpinnerOptionAdapter spinnerOptionAdapter = (SpinnerOptionAdapter) this.adapter;
                int optionPosition = this.position;
                Intrinsics.checkNotNullParameter(spinnerOptionAdapter, "this$0");
                // No selection is stored in this branch; only the index is reported to the
                // listener.
                spinnerOptionAdapter.listener.onItemSelected(optionPosition);
                return;
            }
            default: {
                MonthAdapter monthAdapter = (MonthAdapter) this.adapter;
                int monthPosition = this.position;
                int defaultValue = MonthAdapter.MonthViewHolder.defaultValue;
                Intrinsics.checkNotNullParameter(monthAdapter, "this$0");
                // Single selection: the new index replaces any earlier one, then every row is
                // redrawn. A tap on the fourth row sets selected to 3 and the listener receives 3.
                monthAdapter.selected = monthPosition;
                monthAdapter.notifyDataSetChanged();
                Function1<Integer, Unit> listener = monthAdapter.listener;
                // The callback is optional; without one, the tap still updates selected and
                // redraws.
                if (listener != null) {
                    listener.invoke(Integer.valueOf(monthAdapter.selected));
                }
            }
        }
    }
}
