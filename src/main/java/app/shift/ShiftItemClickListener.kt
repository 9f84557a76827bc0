/*
 * position is fixed when the listener is created; with no listener set on the adapter, the click
 * is ignored.
 */
package app.shift

import android.view.View

/**
 * Click on a shift row of [ShiftChangeAdapter]: hands the shift at [position] to the adapter's listener.
 */
class ShiftItemClickListener(val adapter: ShiftChangeAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener?.onShiftClick(adapter.shiftDetails[position])
    }
}
