/*
 * Routes a row click to one of two RecyclerView adapters by kind: 0 sends the clicked menu item to
 * the menu adapter's listener, and any other value moves the year adapter's selection and reports
 * it. The row position is captured when the listener is built.
 */
package app.ui.inject;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import picker.YearAdapter;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public AdapterClickListener(RecyclerView.Adapter adapter, int position, int kind
    ) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The kind must match the adapter passed in, since each branch casts it and a mismatch
        // throws ClassCastException.
        switch (kind) {
            case 0://menu
                MenuAdapter menuAdapter = (MenuAdapter) adapter;
                int clickedPosition = position;
                menuAdapter.getListener().onMenuItemSelected(menuAdapter.getItems().get(clickedPosition));
                return;
            default:
                YearAdapter yearAdapter = (YearAdapter) adapter;
                int selectedPosition = position;
                int holderDefault = YearAdapter.YearViewHolder.defaultValue;
                // Example: with position 3 selected, a click at 5 stores 5, tells the adapter all
                // its data changed and passes 5 to the listener if one is set; a second click at 5
                // does nothing.
                if (yearAdapter.getSelectedYear() != selectedPosition) {
                    yearAdapter.setSelectedYear(selectedPosition);
                    yearAdapter.notifyDataSetChanged();
                    Function1<Integer, Unit> function1 = yearAdapter.getListener();
                    if (function1 != null) {
                        function1.invoke(Integer.valueOf(selectedPosition));
                    }
                }
        }
    }
}
