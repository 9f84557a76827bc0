/*
 * Shows one inbox attendance-exception entry and lets the approver set attendance per session,
 * pick leave types and type a remark before acting on it. onCreate binds the layout and hands the
 * activity and view model to the binding, then init reads the launch extras, attaches observers
 * and decides from the incoming action which controls start visible. The two dialog methods share
 * the dialog field: each builds a list inside an AlertDialog and stores it there, and the item
 * callbacks write the choice into the view model's observable fields, then dismiss it. First-half
 * state lives in detailText9, lastPos, selectedLeave2, detailText12 and leaveCount; second-half
 * state lives in detailText10, globalFilterIndex, selectedLeave3, detailText13 and selectedCount.
 */
package com.velnetia.kca.view.inbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CustomAlertLeaveDayBinding
import app.binding.ExceptionApproveBinding
import app.binding.LeaveTypesAlertBinding
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveBalanceResponse
import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.utils.AlertUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.viewmodel.inbox.MyInboxApproveRejectExceptionVM
import com.squareup.picasso.Picasso
import inbox.ApproveRejectExceptionBaseActivity
import inbox.AttendanceStatusAdapter
import app.leave.ui.LeaveDaysAdapter
import app.leave.ui.LeaveTypeAdapter
import app.observers.LiveDataObserver2
import app.observers.ViewChangeObserver
import app.viewmodel.BaseViewModel

/**
 * Besides its own dialogs, it receives day-type picks through LeaveDaysAdapter.Listener, handled
 * in onItemSelected.
 */
class MyInboxApproveRejectExceptionActivity : ApproveRejectExceptionBaseActivity(),
    LeaveDaysAdapter.Listener {
    /**
     * Assigned in onCreate before init runs; init and setDefaultObservable read it, so touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ExceptionApproveBinding
    /**
     * Created through viewModels(), so it is scoped to this activity and kept across configuration
     * changes.
     */
    val viewModel: MyInboxApproveRejectExceptionVM by viewModels()
    /**
     * Holds only the most recently built dialog, so every callback dismisses whichever dialog was
     * created last.
     */
    var dialog: AlertDialog? = null

    companion object Launcher {
        /**
         * Does nothing for a null context; otherwise it always sets bundle_navigate_via to "List",
         * which is what makes init fetch the item details.
         */
        fun start(context: Context?, employeeData: MyInboxException?, comingAction: String?) {
            if (context == null) return
            val mIntent = Intent(context, MyInboxApproveRejectExceptionActivity::class.java)
            val mBundle = Bundle()
            mBundle.putParcelable("employee_data", employeeData)
            mBundle.putString("coming_action", comingAction)
            mBundle.putString("bundle_navigate_via", "List")
            mIntent.putExtras(mBundle)
            context?.startActivity(mIntent)
        }
    }

    /**
     * All three stay at these defaults when the activity is started without extras.
     */
    var employeeData: MyInboxException? = null
    var comingAction: String? = ""
    var navigateVia: String? = ""
    /**
     * Must run after mBinding is assigned, because it sets views on the binding and attaches the
     * text watcher.
     */
    fun init() {
        val bundleOld = intent.extras
        // With no extras, comingAction stays "" so only the OK button is shown, and navigateVia
        // stays "" so no detail fetch happens.
        if (bundleOld != null) {
            comingAction = bundleOld.getString("coming_action")
            navigateVia = bundleOld.getString("bundle_navigate_via")
            employeeData = bundleOld.getParcelable(
                "employee_data"
            )
        }
        setDefaultObservable(viewModel)
        // A null action becomes "" so previousRemark is never null.
        viewModel.previousRemark = comingAction ?: ""
        // Takes the first image URL; getOrNull(0) gives null for an empty list, so a blank or
        // missing URL skips loading and leaves the default image.
        val avatarUrl = employeeData?.s3BucketImageUrls?.getOrNull(0)?.imageUrl
        if (!avatarUrl.isNullOrBlank()) {
            // The placeholder drawable is shown while loading and also when loading fails.
            Picasso.get().load(avatarUrl).apply {
                placeholder(R.drawable.ic_profile_placeholder)
                error(R.drawable.ic_profile_placeholder)
            }.into(mBinding.avatarImage, null)
        }
        viewModel.setSelectedItem(employeeData)

        // Only launches through start() carry "List", so only those trigger the detail fetch.
        if (navigateVia == "List"){
            viewModel.fetchExceptionItemDetails(employeeData)
        }
        // The checks are case-sensitive: "half_day_by_session" opens the session view, any action
        // starting with "mark leave" shows the action buttons and leave balance and loads
        // balances, and anything else, including "", shows only the OK button.
        if (comingAction == "half_day_by_session") {
            applyAttendanceStatus(MyInboxException.AttendanceStatus.MARK_HLF_BY_SESSION)
        } else if (comingAction?.startsWith("mark leave") == true) {
            viewModel.buttonsVisibility.set(View.VISIBLE)
            viewModel.leaveBalanceVisibility.set(View.VISIBLE)
            viewModel.fetchLeaveBalanceList()
        } else viewModel.okBtnVisibility.set(View.VISIBLE)

        // A non-empty status is shown in employeeNameText with reasonText as its label; a null or
        // empty status hides both.
        val employeeStatus = employeeData?.status ?: ""
        if (employeeStatus.isNotEmpty()) {
            mBinding.employeeNameText.text = employeeStatus
            mBinding.reasonText.visibility = View.VISIBLE
            mBinding.employeeNameText.visibility = View.VISIBLE
        } else {
            mBinding.reasonText.visibility = View.GONE
            mBinding.employeeNameText.visibility = View.GONE
        }

    }

    /**
     * Called from init; super runs first, then both observers are bound to this activity's
     * lifecycle so they stop when it is destroyed.
     */
    override fun setDefaultObservable(
        baseViewModel: BaseViewModel,
    ) {
        super.setDefaultObservable(baseViewModel)
        viewModel.approveClickEvent.observe(this, LiveDataObserver2(this, 4))
        viewModel.dialogEvent.observe(this, ViewChangeObserver(this, 3))

        // Shows the remark label only while the input holds text; INVISIBLE keeps its space so the
        // layout does not shift as the user types.
        mBinding.remarkInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                if (p0.isNullOrEmpty()){
                    mBinding.remarkText.visibility = View.INVISIBLE
                } else {
                    mBinding.remarkText.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

    }

    /**
     * Called from init for the half-day action. For the by-session status it reveals the leave
     * details and remark; for any other status it hides all six detail rows and resets both
     * sessions' text fields to "" and their indices and counts to 0 and "0".
     */
    fun applyAttendanceStatus(
        selectedSession: MyInboxException.AttendanceStatus
    ) {
        viewModel?.apply {
            selectedPos = selectedSession.id
            detailText8.set(selectedSession.status)
            detailsVisibility.set(View.VISIBLE)

            if (selectedSession == MyInboxException.AttendanceStatus.MARK_HLF_BY_SESSION) {
                leaveDetailsVisibility.set(View.VISIBLE)
                remarkVisibility.set(View.VISIBLE)
            } else {
                detailRow1Visibility.set(View.GONE)
                leaveDetailsVisibility.set(View.GONE)
                detailRow4Visibility.set(View.GONE)
                remarkVisibility.set(View.GONE)
                detailRow3Visibility.set(View.GONE)
                detailRow2Visibility.set(View.GONE)
                detailRow6Visibility.set(View.GONE)
                detailRow5Visibility.set(View.GONE)

                detailText9.set("")
                lastPos = 0

                detailText10.set("")
                globalFilterIndex = 0

                detailText12.set("")
                leaveCount = "0"

                detailText13.set("")
                selectedCount = "0"
            }
        }
    }

    /**
     * sessionType is "First Half", "Second Half" or anything else, which is treated as the
     * full-day slot both when filtering and when storing the pick.
     */
    fun showLeaveTypeDialog(sessionType: String?) {
        val leaveTypesBinding = LeaveTypesAlertBinding.inflate(
            LayoutInflater.from(this)
        )

        // An empty stored value becomes 0; a non-numeric one makes toInt throw
        // NumberFormatException.
        val accountId = PreferenceUtils.getInstance(this)
            .getString("custom:X-AccountID")
            .takeIf { it.isNotEmpty() }?.toInt() ?: 0

        // This account may only choose CL or CLH leave types
        val filteredLeaveList =
            if (accountId == 1033) {
                viewModel?.leaveBalanceList?.value
                    ?.filter { it.leaveType.abbreviation == "CL" ||it.leaveType.abbreviation == "CLH" }
            } else {
                viewModel?.leaveBalanceList?.value
            }

        // The leave type already picked for the other session is left out
        val filteredList = when (sessionType) {
            "First Half" -> {
                viewModel?.selectedLeave3?.get()?.let { skip ->
                    filteredLeaveList?.filter { it != skip } as MutableList<LeaveBalanceResponse>?
                        ?: filteredLeaveList
                } ?: filteredLeaveList
            }

            "Second Half" -> {
                viewModel?.selectedLeave2?.get()?.let { skip ->
                    filteredLeaveList?.filter { it != skip } as MutableList<LeaveBalanceResponse>?
                        ?: filteredLeaveList
                } ?: filteredLeaveList
            }

            else -> filteredLeaveList
        }

        // The selection is routed by the same sessionType used for filtering, so each session
        // writes into its own slots.
        leaveTypesBinding?.recyclerView?.adapter =
            LeaveTypeAdapter(this, filteredList).apply {
                listener = object : LeaveTypeAdapter.LeaveTypeListener {

                    override fun onLeaveTypeSelected(
                        response: LeaveBalanceResponse
                    ) {

                        when (sessionType) {

                            "First Half" -> {
                                // These are the first-half slots that the attendance dialog and
                                // applyAttendanceStatus clear again when a non-leave status
                                // replaces leave.
                                viewModel.selectedLeave2.set(response)
                                viewModel.detailText12.set(response.leaveType.leaveName)
                                viewModel.leaveCount = response.leaveType.id.toString()
                                viewModel.detailText3.set(response.leaveType.unit)
                                viewModel.detailText6.set(LeaveBalanceResponse.LeaveType.LeaveTypesDay.FIRSTHALF.day)
                                viewModel.detailRow3Visibility.set(View.VISIBLE)
                            }

                            "Second Half" -> {
                                // Second-half counterpart: selectedLeave3 here is what the
                                // first-half list filters out.
                                viewModel.selectedLeave3.set(response)
                                viewModel.detailText13.set(response.leaveType.leaveName)
                                viewModel.selectedCount = response.leaveType.id.toString()
                                viewModel.detailText4.set(response.leaveType.unit)
                                viewModel.detailText7.set(LeaveBalanceResponse.LeaveType.LeaveTypesDay.SECONDHALF.day)
                                viewModel.detailRow6Visibility.set(View.VISIBLE)
                            }

                            else -> {
                                // The full-day pick uses leaveId and detailText11 and reveals both
                                // extra leave rows.
                                viewModel.selectedLeave1.set(response)

                                viewModel.detailText11.set(response.leaveType.leaveName)
                                viewModel.leaveId = response.leaveType.id.toString()
                                viewModel.detailText1.set(response.leaveType.unit)
                                viewModel.detailText5.set(LeaveBalanceResponse.LeaveType.LeaveTypesDay.FULLDAY.day)
                                viewModel.selectedLeave2Visibility.set(View.VISIBLE)
                                viewModel.selectedLeave3Visibility.set(View.VISIBLE)
                            }
                        }

                        dialog?.dismiss()
                    }
                }
            }

        leaveTypesBinding?.recyclerView?.setHasFixedSize(true)
        leaveTypesBinding?.recyclerView?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The new dialog replaces the stored reference without dismissing any earlier one.
        val alertDialog = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setView(leaveTypesBinding?.root).create()
        dialog = alertDialog

        AlertUtils.setBackgroundAndMarginToDialog(this, alertDialog)
        dialog?.show()
    }

    /**
     * Offers present, absent and leave for one session.
     */
    fun showAttendanceStatusDialog(sessionType: String?) {

        val statuses = arrayOf(
            MyInboxException.AttendanceStatus.MARK_P,
            MyInboxException.AttendanceStatus.MARK_A,
            MyInboxException.AttendanceStatus.MARK_LEAVE
        )

        val attendanceBinding = CustomAlertLeaveDayBinding.inflate(
            LayoutInflater.from(this)
        )
        val adapter = AttendanceStatusAdapter(statuses)

        adapter.listener = object : AttendanceStatusAdapter.AttendanceStatusListener {

            override fun onStatusClick(
                status: MyInboxException.AttendanceStatus
            ) {

                // The other session's current status is read from these fields to block
                // duplicates.
                val morning = viewModel?.detailText9?.get()
                val evening = viewModel?.detailText10?.get()

                // Both sessions may not get the same attendance, unless it is leave
                if (morning != MyInboxException.AttendanceStatus.MARK_LEAVE.status &&
                    sessionType == "Second Half" &&
                    morning == status.status
                ) {
                    showShortToastResId(R.string.same_attendance_is_not_allowed_to_both_session)
                    return
                }

                // Example: with the second half set to absent, picking absent for the first half
                // shows the toast and returns, leaving the dialog open; two leave picks are
                // allowed.
                if (evening != MyInboxException.AttendanceStatus.MARK_LEAVE.status &&
                    sessionType == "First Half" &&
                    evening == status.status
                ) {
                    showShortToastResId(R.string.same_attendance_is_not_allowed_to_both_session)

                    return
                }

                when (sessionType) {

                    "First Half" -> {
                        // lastPos records the chosen status id for the first half.
                        viewModel?.lastPos = status.id
                        viewModel?.detailText9?.set(status.status)
                        viewModel?.detailRow1Visibility?.set(View.VISIBLE)
                        // Leave reveals the leave-type row and loads balances only when none are
                        // loaded yet, so later picks reuse the loaded list.
                        if (status == MyInboxException.AttendanceStatus.MARK_LEAVE) {
                            viewModel?.detailRow2Visibility?.set(View.VISIBLE)
                            if (viewModel?.leaveBalanceList?.value
                                    .isNullOrEmpty()
                            ) {
                                viewModel?.fetchLeaveBalanceList()
                            }
                        } else {
                            // Switching away from leave clears the first-half leave pick so a
                            // stale leave type is not kept.
                            viewModel?.detailRow3Visibility?.set(View.GONE)
                            viewModel?.detailRow2Visibility?.set(View.GONE)
                            viewModel?.detailText12?.set("")
                            viewModel?.selectedLeave2?.set(null)
                            viewModel?.leaveCount = "0"
                        }
                    }

                    "Second Half" -> {
                        // Mirrors the first half, using globalFilterIndex and the second-half
                        // rows.
                        viewModel?.globalFilterIndex = status.id
                        viewModel?.detailText10?.set(status.status)
                        viewModel?.detailRow4Visibility?.set(View.VISIBLE)
                        if (status == MyInboxException.AttendanceStatus.MARK_LEAVE) {
                            viewModel?.detailRow5Visibility?.set(View.VISIBLE)
                            if (viewModel?.leaveBalanceList?.value
                                    .isNullOrEmpty()
                            ) {
                                viewModel?.fetchLeaveBalanceList()
                            }
                        } else {
                            // Clears the second-half leave pick, which also stops it being
                            // filtered out of the first-half list.
                            viewModel?.detailRow6Visibility?.set(View.GONE)
                            viewModel?.detailRow5Visibility?.set(View.GONE)
                            viewModel?.detailText13?.set("")
                            viewModel?.selectedLeave3?.set(null)
                            viewModel?.selectedCount = "0"
                        }
                    }
                    else -> {}
                }
                // Reached only for accepted picks; rejected ones returned above with the dialog
                // still open.
                dialog?.dismiss()
            }
        }

        attendanceBinding.list.adapter = adapter
        attendanceBinding.list.setHasFixedSize(true)
        attendanceBinding.list.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        val alertDialog = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setView(attendanceBinding.root).create()
        dialog = alertDialog

        AlertUtils.setBackgroundAndMarginToDialog(this, alertDialog)
        dialog?.show()
    }

    /**
     * Sets the full-day day label and reveals the selectedLeave3 row, then closes the current
     * dialog.
     */
    override fun onItemSelected(leaveTypeDay: LeaveBalanceResponse.LeaveType.LeaveTypesDay) {
        viewModel?.detailText5?.set(leaveTypeDay.day )
        viewModel?.selectedLeave3Visibility?.set(View.VISIBLE)
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, which reads views through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_inbox_exception_action)
        mBinding.setActivity(this)
        mBinding.setViewModel(viewModel)
        init()
    }
}
