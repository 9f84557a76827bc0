/*
 * Binds a list of shift details into rows of item_multiple_shift_time, and each row gets an
 * ActionViewModel built from its detail and the shared today date. setItems fills the held list in
 * place and redraws every row, and bind reads from that list by position. Clicks on a row's two
 * buttons go to the optional listener along with that row's detail. The secondary button's label
 * and colour follow the change request's status. As a singleton, its list, listener and today date
 * are shared by every user that injects it.
 */
package com.velnetia.kca.view.attendance

import app.ui.adapter.BindingAdapter
import app.ui.adapter.BindingViewHolder
import android.app.Application
import android.view.View
import androidx.core.content.ContextCompat
import com.velnetia.kca.R
import app.binding.DialogBinding
import com.velnetia.kca.model.shift.ShiftDetail
import com.velnetia.kca.model.shift.ShiftStatus
import action.ActionViewModel
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AttendanceShiftDetailsAdapter @Inject constructor(private val application: Application) :
    BindingAdapter() {

    /**
     * The list is created on first access, and getItems and setItems both reach it through value,
     * so they always work on the same instance.
     */
    private val items = lazy { mutableListOf<ShiftDetail>() }
    var listener: ShiftActionListener? = null
    /**
     * Read only when a row is bound, so changing it affects only rows bound afterwards.
     */
    var today = Date()

    override val layoutResId = R.layout.item_multiple_shift_time

    override fun getItemCount(): Int = getItems().size

    /**
     * Returns the row's model for a DialogBinding, and null when the binding is absent or of any
     * other type.
     */
    override fun bind(holder: BindingViewHolder, position: Int): Any? = holder.binding?.let {
            if (it is DialogBinding) {
                val shiftDetail = getItems()[position]
                val model = ActionViewModel(application, shiftDetail, today)
                it.setViewModel(model)
                // Shown for every item except the last one
                if (itemCount > 1 && position < itemCount - 1) {
                    it.container.visibility = View.VISIBLE
                } else {
                    it.container.visibility = View.GONE
                }
                // The listener is read at click time, so a listener set after binding still
                // receives clicks, and a null listener makes clicks do nothing.
                it.primaryButton.setOnClickListener {
                    listener?.onDetailClick(it, shiftDetail)
                }
                it.secondaryButton.setOnClickListener {
                    listener?.onActionClick(it, shiftDetail)
                }
                // A plain let is used, so a missing change request gives a null status, which
                // reaches the else branch.
                shiftDetail.changeShiftRequest?.shiftChangeRequestStatus.let { status ->
                    when (status) {
                        ShiftStatus.APPLIED.status -> {
                            it.secondaryButton.text = application.getString(R.string.applied)
                            it.secondaryButton.setBackgroundColor(
                                ContextCompat.getColor(
                                    application,
                                    R.color.submit_bg_color
                                )
                            )
                        }
                        ShiftStatus.APPROVED.status -> {
                            it.secondaryButton.text = application.getString(R.string.approved)
                            it.secondaryButton.setBackgroundColor(
                                ContextCompat.getColor(
                                    application,
                                    R.color.approved
                                )
                            )
                        }
                        ShiftStatus.REJECTED.status -> {
                            it.secondaryButton.text = application.getString(R.string.ex_rejected)
                            it.secondaryButton.setBackgroundColor(
                                ContextCompat.getColor(
                                    application,
                                    R.color.coral_red
                                )
                            )
                        }
                        else -> {
                            // Shows the raw status string, or "Select Shift" when there is no change
                            // request. The background colour is left as it is, including one set
                            // by an earlier bind of a recycled view.
                            it.secondaryButton.text =
                                shiftDetail.changeShiftRequest?.shiftChangeRequestStatus ?: application.getString(R.string.select_shift)

                        }
                    }
                }

                model
            } else {
                null
            }
        }

    interface ShiftActionListener {
        fun onDetailClick(view: View, detail: ShiftDetail)
        fun onActionClick(view: View, detail: ShiftDetail)
    }

    fun getItems(): List<ShiftDetail> {
        return items.value
    }

    /**
     * The elements are copied into the held list, so later changes to the caller's list are not
     * seen until setItems is called again.
     */
    fun setItems(shiftList: List<ShiftDetail>) {
        items.value.clear()
        items.value.addAll(shiftList)
        // Every row is rebound, which also recomputes which row is last and so hides its
        // container.
        notifyDataSetChanged()
    }
}
