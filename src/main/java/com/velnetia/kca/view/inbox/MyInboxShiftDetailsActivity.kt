/*
 * Shows one shift-change request from the inbox, read from the launching intent. onCreate inflates
 * the data-binding layout, binds the activity-scoped MyInboxShiftDetailsVM and then calls init.
 * init fills the model's observable fields and a few views, then registers the model's events. The
 * request's proposed shift goes into the approveDialog state and the employee's current shift into
 * the rejectDialog state, using the same rules for flexible and fixed shifts. A boolean extra
 * decides whether the header shows the employee's name, id and avatar or a colored status label on
 * the third button.
 */
package com.velnetia.kca.view.inbox

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import camera.ui.ObserverDispatcher
import inbox.ShiftDetailsBaseActivity
import app.binding.MyInboxShiftDetailsBinding
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.model.myInbox.MyInboxShift
import com.velnetia.kca.model.shift.ShiftStatus
import com.velnetia.kca.model.shift.ShiftType
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.viewmodel.inbox.MyInboxShiftDetailsVM
import com.squareup.picasso.Picasso

/**
 * Most displayed values live in the view model's observable fields; only the avatar and the third
 * button are written to views directly.
 */
class MyInboxShiftDetailsActivity : ShiftDetailsBaseActivity() {
    // DataBinding
    lateinit var mBinding: MyInboxShiftDetailsBinding

    // ViewModel
    val viewModel: MyInboxShiftDetailsVM by viewModels()

    /**
     * Passes the given model to the base class, then registers both events on this activity's own
     * model with the activity as lifecycle owner, so the observers stop when the activity is
     * destroyed.
     */
    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        // Either event closes the screen once it turns true.
        this.viewModel.finishEvent.observe(this, ObserverDispatcher(this, 8))
        this.viewModel.dismissEvent.observe(this, ObserverDispatcher(this, 8))
    }

    /**
     * Formats a duration in seconds as an "HH:MM" string into the given field, zero-padding each
     * part below 10. For example, if TimeManager yields 1 hour and 30 minutes for 5400 seconds,
     * the field becomes "01:30". Hours of 100 or more keep all their digits. Seconds, if any, are
     * dropped.
     */
    fun setDurationText(timeAsSeconds: Long?, t: ObservableField<String>) {
        // A null duration is treated as zero, which gives "00:00".
        val output = TimeManager.convertSecondsIntoHMS(timeAsSeconds ?: 0L)
        val hr = output.first.toInt()
        val min = output.second.toInt()
        val hrsText = (if (hr < 10) "0$hr" else "$hr")
        val minsText = (if (min < 10) "0$min" else "$min")
        t.set("$hrsText:$minsText")
    }

    /**
     * Reads the request parcel and admin flag from the intent and writes every derived display
     * value, then calls setDefaultObservable last so the events are observed after the fields are
     * set.
     */
    fun init() {
        intent?.let {
            val shiftRequest = it.getParcelableExtra<MyInboxShift?>("bundle_shift")
            // Check for icons
            viewModel.isProcessing.set(it.getBooleanExtra("bundle_is_admin", false))
            // With no parcel, none of the fields below are set, but the events are still
            // registered.
            shiftRequest?.let { shiftReq ->
                if (viewModel.isProcessing.get() == true) {
                    // Null or empty name and id fall back to the "not available" string so the
                    // header never shows blank text.
                    val empName =
                        if (shiftReq.empName.isNullOrEmpty()) getString(R.string.na) else shiftReq.empName
                    val empId =
                        if (shiftReq.empId.isNullOrEmpty()) getString(R.string.na) else shiftReq.empId
                    viewModel.shiftStatus.set(empName)
                    viewModel.shiftTitle.set(empId)
                    // Only the first image URL is used; when the list is empty or that URL is
                    // blank, the avatar keeps its layout default.
                    if (shiftReq.s3BucketImageUrls.isNullOrEmpty().not()) {
                        val image = shiftReq.s3BucketImageUrls?.get(0)?.imageUrl
                        if (image.isNullOrBlank().not()) {
                            // The same placeholder is shown while loading and if loading fails.
                            val requestCreator = Picasso.get().load(image)
                            requestCreator.placeholder(R.drawable.ic_profile_placeholder)
                            requestCreator.error(R.drawable.ic_profile_placeholder)
                            requestCreator.into(mBinding.avatar)
                        }
                    }
                } else {
                    // Only these three statuses relabel the third button; any other value leaves
                    // its text and color untouched.
                    when (shiftReq.shiftChangeRequestStatus) {
                        ShiftStatus.APPLIED.status -> {
                            mBinding.thirdButton.text = getString(R.string.applied)
                            mBinding.thirdButton.setBackgroundColor(
                                ContextCompat.getColor(
                                    this, R.color.submit_bg_color
                                )
                            )
                        }
                        ShiftStatus.APPROVED.status -> {
                            mBinding.thirdButton.text = getString(R.string.approved)
                            mBinding.thirdButton.setBackgroundColor(
                                ContextCompat.getColor(
                                    this, R.color.approved
                                )
                            )

                        }
                        ShiftStatus.REJECTED.status -> {
                            mBinding.thirdButton.text = getString(R.string.ex_rejected)
                            mBinding.thirdButton.setBackgroundColor(
                                ContextCompat.getColor(
                                    this, R.color.coral_red
                                )
                            )
                        }
                    }
                }

                // Load shift data
                viewModel.shiftRequestId = shiftReq.id

                // request shift detail
                shiftReq.shift?.let { shiftDetail ->
                    if (shiftDetail.shiftType.equals(ShiftType.FLEXIBLE.shiftName, ignoreCase = false)) {
                        val durationInHrDec =
                            ((shiftDetail.flexibleNoOfHours ?: 0L) / 3600.0).toString()
                                .split(".")
                        if (durationInHrDec.size == 2) {
                            // Minutes come from the remainder rather than the decimal digits,
                            // because those digits are a fraction of an hour, not minutes.
                            val durationInMins = "%02d".format(((shiftDetail.flexibleNoOfHours ?: 0L) % 3600) / 60) // Calculate minutes

                            viewModel.approveDialog.title.set(
                                "Applied Shift : " + shiftDetail.shiftName + " (FLEXIBLE) | Duration - " + durationInHrDec[0] + ":" + durationInMins + " Hrs"
                            )
                        } else if (durationInHrDec.size == 1) {
                            viewModel.approveDialog.title.set(
                                "Applied Shift : " + shiftDetail.shiftName + " (FLEXIBLE) | Duration - " + durationInHrDec[0] + ":00 Hrs"
                            )
                        }

                        // With core hours, the window is the flexible start and end, and the work
                        // time is their difference. Otherwise, only the total hours are shown.
                        if (shiftDetail.flexibleCoreHours == true) {
                            viewModel.approveDialog.startTime.set("${shiftDetail.flexibleStartTime ?: ""}:00")
                            viewModel.approveDialog.endTime.set("${shiftDetail.flexibleEndTime ?: ""}:00")
                            viewModel.approveDialog.workTime.set(
                                TimeManager.getTimeDifferenceInHHMMInBetweenHHMMSS(
                                    shiftDetail.flexibleStartTime, shiftDetail.flexibleEndTime
                                )
                            )

                        } else {
                            // A null or zero hour count leaves workTime at its previous value
                            // instead of writing "00:00".
                            if ((shiftDetail.flexibleNoOfHours ?: 0).toLong() > 0) {
                                setDurationText(
                                    shiftDetail.flexibleNoOfHours,
                                    viewModel.approveDialog.workTime
                                )
                            }
                        }
                    } else { // Fixed Shift
                        val shiftType = shiftDetail.shiftName
                        // A ":00" suffix is appended to both ends for the title. The start and end
                        // fields below do the same through templates, so each ends in ":00".
                        val fixedStartTime = shiftDetail.fixedStartTime?.plus(":00")
                        val fixedEndTime = shiftDetail.fixedEndTime?.plus(":00")
                        viewModel.approveDialog.title.set("Applied Shift : $shiftType (FIXED) | $fixedStartTime - $fixedEndTime")
                        viewModel.approveDialog.startTime.set("${shiftDetail.fixedStartTime ?: ""}:00")
                        viewModel.approveDialog.endTime.set("${shiftDetail.fixedEndTime ?: ""}:00")
                        viewModel.approveDialog.workTime.set(
                            TimeManager.getTimeDifferenceInHHMMInBetweenHHMMSS(
                                shiftDetail.fixedStartTime, shiftDetail.fixedEndTime
                            )
                        )

                        // Tolerance values are shown only when the tolerance flag is set. A blank
                        // value leaves its field unchanged rather than showing a lone ":00".
                        if (shiftDetail.tolerance == true) {
                            if (shiftDetail.afterShiftStartDiff.isNullOrBlank()
                                    .not()
                            ) viewModel.approveDialog.breakTime.set("${shiftDetail.afterShiftStartDiff}:00")
                            if (shiftDetail.beforeShiftEndDiff.isNullOrBlank().not())
                                viewModel.approveDialog.overtime.set("${shiftDetail.beforeShiftEndDiff}:00")
                        }
                    }
                }


                // current shift detail
                shiftReq.currentEmpShift?.let { currentEmpShift ->
                    if (currentEmpShift.shiftType.equals(ShiftType.FLEXIBLE.shiftName, ignoreCase = false)) {
                        // Same rules as the requested shift above, but every value goes to
                        // rejectDialog, so the two dialogs can present the current and proposed
                        // shifts side by side.
                        val durationInHrDec =
                            ((currentEmpShift.flexibleNoOfHours ?: 0L) / 3600.0).toString()
                                .split(".")

                        if (durationInHrDec.size == 2) {
                            val durationInMins = "%02d".format(((currentEmpShift.flexibleNoOfHours ?: 0L) % 3600) / 60) // Calculate minutes
                            viewModel.rejectDialog.title.set("Current Shift : " + currentEmpShift.shiftName + " (FLEXIBLE) | Duration - " + durationInHrDec[0] + ":" + durationInMins + " Hrs")
                        } else if (durationInHrDec.size == 1) {
                            viewModel.rejectDialog.title.set("Current Shift : " + currentEmpShift.shiftName + " (FLEXIBLE) | Duration - " + durationInHrDec[0] + ":00 Hrs")
                        }


                        if (currentEmpShift.flexibleCoreHours == true) {
                            viewModel.rejectDialog.startTime.set("${currentEmpShift.flexibleStartTime ?: ""}:00")
                            viewModel.rejectDialog.endTime.set("${currentEmpShift.flexibleEndTime ?: ""}:00")
                            viewModel.rejectDialog.workTime.set(
                                TimeManager.getTimeDifferenceInHHMMInBetweenHHMMSS(
                                    currentEmpShift.flexibleStartTime, currentEmpShift.flexibleEndTime
                                )
                            )

                        } else {
                            if ((currentEmpShift.flexibleNoOfHours ?: 0).toLong() > 0) {
                                setDurationText(
                                    currentEmpShift.flexibleNoOfHours,
                                    viewModel.rejectDialog.workTime
                                )
                            }
                        }
                    } else { // Fixed Shift
                        val shiftType = currentEmpShift.shiftName
                        val fixedStartTime = currentEmpShift.fixedStartTime?.plus(":00")
                        val fixedEndTime = currentEmpShift.fixedEndTime?.plus(":00")
                        viewModel.rejectDialog.title.set("Current Shift : $shiftType (FIXED) | $fixedStartTime - $fixedEndTime")
                        viewModel.rejectDialog.startTime.set("${currentEmpShift.fixedStartTime ?: ""}:00")
                        viewModel.rejectDialog.endTime.set("${currentEmpShift.fixedEndTime ?: ""}:00")


                        viewModel.rejectDialog.workTime.set(
                            TimeManager.getTimeDifferenceInHHMMInBetweenHHMMSS(
                                currentEmpShift.fixedStartTime, currentEmpShift.fixedEndTime
                            )
                        )

                        if (currentEmpShift.tolerance == true) {
                            if (currentEmpShift.afterShiftStartDiff.isNullOrBlank()
                                    .not()
                            ) viewModel.rejectDialog.breakTime.set("${currentEmpShift.afterShiftStartDiff}:00")
                            if (currentEmpShift.beforeShiftEndDiff.isNullOrBlank().not())
                                viewModel.rejectDialog.overtime.set("${currentEmpShift.beforeShiftEndDiff}:00")
                        }
                    }

                }

                // Remarks and Shift info
                val shiftDetails =
                    if (shiftReq.remarks.isNullOrEmpty()) getString(R.string.na) else shiftReq.remarks
                // Empty remarks fall back to the "not available" string.
                viewModel.shiftDetails.set(shiftDetails)

                // Converts the request date from year-month-day form into a short weekday, day,
                // month and two-digit year label for the toolbar.
                val shiftTitle = TimeManager.changeDateFormat(
                    "yyyy-MM-dd",
                    "EEE, d MMM yy",
                    shiftReq.requestForDate
                )
                viewModel.toolbarState.title.set(shiftTitle)
                // The centered title is made visible only when a request was parsed, so without a
                // parcel the toolbar keeps its default center visibility.
                viewModel.toolbarState.centerVisibility.set(View.VISIBLE)
            }
        }

        // Set UI Observable by default
        setDefaultObservable(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, because init writes to its avatar and third button,
        // and reading the lateinit field earlier would throw.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_inbox_shift_details)
        // The model is bound before init fills its fields, so the layout picks up each value as it
        // is set.
        mBinding.setViewModel(viewModel)
        init()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
