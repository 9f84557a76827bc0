/*
 * Shows a form for requesting a different shift on one date and sends the request through
 * ShiftRequestVM. onCreate binds the layout, then init reads the optional date and current shift
 * from the intent extras, registers observers and asks the view model for the shift list. When the
 * view model signals a selection event, showShiftList opens a dialog of those shifts. A tap in
 * that dialog reaches onShiftClick, which stores the choice in viewModel.shiftDetail and closes
 * the dialog. Submitting builds a ShiftChangeRequest from that state, and a success result closes
 * the screen.
 */
package com.velnetia.kca.view.shift

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import camera.ui.ObserverDispatcher
import shift.ShiftRequestHiltBase
import app.shift.EmptyStateWatcher
import app.shift.ShiftChangeAdapter
import app.shift.ShiftChangeAdapter.OnShiftClickListener
import app.binding.RecyclerBinding
import app.binding.ShiftRequestBinding
import com.velnetia.kca.R
import com.velnetia.kca.model.shift.ShiftChangeRequest
import com.velnetia.kca.model.shift.ShiftDetail
import com.velnetia.kca.model.shift.ShiftType
import com.velnetia.kca.model.team.EmployeeIdRequest
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.viewmodel.shift.ShiftRequestVM
import java.util.Date
import app.viewmodel.BaseViewModel

class ShiftChangeRequestActivity : ShiftRequestHiltBase(), OnShiftClickListener {

    /**
     * Assigned in onCreate before init runs; any earlier access throws because it is lateinit.
     */
    lateinit var binding: ShiftRequestBinding

    /**
     * Null when the intent carried no date; submit then replaces it with the start of the next
     * day.
     */
    var selectedDate: Date? = null

    /**
     * The shift passed in by the caller; its id becomes the request's first field, or NO_VALUE
     * when null.
     */
    var shift: ShiftDetail? = null


    val viewModel: ShiftRequestVM by viewModels()
    /**
     * Holds the shift-list dialog so that only one is open at a time and onShiftClick can close
     * it.
     */
    var progressDialog: AlertDialog? = null


    /**
     * Called once from init; calling it again would attach a second set of observers and repeat
     * every reaction.
     */
    override fun setDefaultObservable(vm: BaseViewModel) {
        super.setDefaultObservable(vm)
        viewModel.successResult.observe(this) { this.finish() }
        viewModel.responseMessage.observe(this, ObserverDispatcher(this, 16))
        viewModel.shiftSelectionEvent.observe(this, Observer { if (it == true) showShiftList() })
    }

    // Lists the shifts loaded by getShiftList; a tap reaches onShiftClick, which closes the list.
    fun showShiftList() {
        val listBinding = DataBindingUtil.inflate<RecyclerBinding>(layoutInflater, R.layout.custom_alert_shift_change, null, false)
        val adapter = ShiftChangeAdapter()
        // The adapter gets whatever shiftList holds when the dialog opens.
        adapter.shiftDetails.addAll(viewModel.shiftList)
        adapter.listener = this
        listBinding.recyclerView.adapter = adapter
        // Any earlier dialog is closed before the field is overwritten; otherwise it would stay on
        // screen with no reference left to dismiss it.
        progressDialog?.dismiss()
        progressDialog = AlertDialog.Builder(this).setView(listBinding.root).create()
        progressDialog?.show()
    }

    /**
     * When offline, the shift list is never requested, so no selection event follows.
     */
    private fun loadData() {
        if (!Utils.isInternetConnected(this)) {
            ToastUtils.showToast(this, getString(R.string.no_internet))
            return
        }

        viewModel.getShiftList()
    }

    private fun init() {
        intent.extras?.let {

            // Bundle.getLong returns 0 for a missing key, which would become the epoch, so the key
            // is checked first.
            if (it.containsKey("bundle_selected_date")) {
                val date = it.getLong("bundle_selected_date")
                selectedDate = Date(date)
            }


            if (it.containsKey("bundle_shift")) {
                // The safe cast leaves shift null when the extra is absent or of another type
                // instead of throwing.
                shift = it.getParcelable<Parcelable>("bundle_shift") as? ShiftDetail
            }
        }

        binding.input.addTextChangedListener(EmptyStateWatcher(this))
        // Observers are attached before loadData starts the request whose results they handle.
        setDefaultObservable(viewModel)
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_shift_change_request
        )
        binding.setViewModel(viewModel)
        init()
    }


    fun onShiftChangeSubmitClick(view: View) {
        if (binding.input.text.isNullOrEmpty()) {
            ToastUtils.showToast(this, R.string.please_enter_reason)
            return
        }

        Utils.hideKeyboard(this)

        if (!Utils.isInternetConnected(this)) {
            ToastUtils.showToast(this, getString(R.string.no_internet))
            return
        }

        if (selectedDate == null) {
            // With no date passed in, the request targets the start of the next day.
            selectedDate = TimeManager.getNextDayCalendarWithStartOfDay().time
        }

        // Fields in order: current shift id or 0, the tapped shift's id (null if none was tapped),
        // the date as yyyy-MM-dd, the stored employee id, status 0, the week-off value and the
        // trimmed reason.
        val req = ShiftChangeRequest(
            shift?.shiftId ?: NO_VALUE,
            viewModel.shiftDetail?.shiftId,
            TimeManager.changeDateFormat("yyyy-MM-dd", selectedDate!!),
            EmployeeIdRequest(PreferenceUtils.getInstance(this).getInt("emp_id")),
            ShiftChangeRequest.ShiftStatus(0),
            viewModel.weekOff,
            binding.input.text.toString().trim()
        )


        viewModel.requestForShiftChange(req)
    }

    override fun onShiftClick(shift: ShiftDetail) {
        // Flexible shifts show their length in hours, fixed ones their start and end time
        if (shift.shiftType.contains(ShiftType.FLEXIBLE.shiftName)) {
            // flexibleNoOfHours is in seconds: 27000 gives 7.5, whose text "7.5" splits into "7"
            // and "5".
            var numberOfHours = (shift.flexibleNoOfHours?.div(3600.0)).toString().split(".")
            if (numberOfHours.size == 2) {
                // Minutes come from the remainder, not the decimal text: 27000 % 3600 / 60 = 30,
                // so the label reads 7:30 Hrs, and 28800 gives 8:00 Hrs.
                val mins = "%02d".format((shift.flexibleNoOfHours ?: 0L) % 3600 / 60)
                viewModel.selectedShiftText.set("${shift.shiftName} (FLEXIBLE) | ${numberOfHours[0]}:$mins Hrs")
            } else if (numberOfHours.size == 1) {
                viewModel.selectedShiftText.set("${shift.shiftName} (FLEXIBLE) | ${numberOfHours[0]}:00 Hrs")
            }
        } else {
            // removeSuffix drops trailing seconds, so "09:00:00" is shown as "09:00".
            viewModel.selectedShiftText.set("${shift.shiftName} (FIXED) | ${shift.fixedStartTime?.removeSuffix(":00")} - ${shift.fixedEndTime?.removeSuffix(":00")}")
        }
        viewModel.shiftDetail = shift
        viewModel.loadingVisibility.set(View.VISIBLE)
        progressDialog?.dismiss()
    }

    companion object {
        /**
         * Used as the current shift id when the caller passed no shift.
         */
        const val NO_VALUE = 0

        /**
         * The date travels as epoch milliseconds and init turns it back into a Date; shift may be
         * null.
         */
        fun newIntent(context: Context, selectedDate: Date, shift: ShiftDetail?): Intent {
            val intent = Intent(context, ShiftChangeRequestActivity::class.java)
            intent.putExtra("bundle_selected_date", selectedDate.time)
            intent.putExtra("bundle_shift", shift)
            return intent
        }
    }
}
