/*
 * Shows a monthly roster calendar with a list of shifts, and a dialog describing a picked day's
 * first shift. onViewCreated wires the calendar view, the shift adapter, an observer on
 * viewModel.rosterList and the two month-header buttons, then calls refreshMonth. refreshMonth
 * reads the shared `calendar` and `currentMonth` fields to label the header and lock the forward
 * button, then schedules a delayed RosterShiftPlansTask for the shown month and year.
 * showRosterInfo is the click callback from the calendar view; it keeps at most one dialog in
 * rosterDialog, which is dismissed on each new call and in onDestroyView.
 */
package com.velnetia.kca.view.profile

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.velnetia.kca.R
import com.velnetia.kca.model.profile.RosterResponse
import com.velnetia.kca.utils.FragmentClickListener
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.view.base.BaseFragment
import com.velnetia.kca.viewmodel.profile.RosterViewFragmentVM
import app.binding.PayslipDetailsBinding as CustomRosterInfoWindowBinding
import app.binding.RosterCalendarBinding
import listeners.IndexedClickListener
import app.observers.ObserverDispatcher
import app.profile.ProfileViewModelFactory
import app.profile.RosterShiftPlansTask
import app.listener.RosterItemClickListener
import roster.RosterShiftAdapter
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.Locale
import java.util.Timer

/**
 * Implements RosterItemClickListener so the calendar view, given this fragment in onViewCreated,
 * can hand picked days to showRosterInfo.
 */
class RosterViewFragment : BaseFragment(), RosterItemClickListener {
    /**
     * Assigned in onCreateView; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RosterCalendarBinding
    private val viewModel: RosterViewFragmentVM by viewModels { ProfileViewModelFactory(requireActivity().application) }
    /**
     * Month and year on display, starting at today; refreshMonth reads its zero-based MONTH and
     * its YEAR.
     */
    @JvmField val calendar: Calendar = getInstance()
    /**
     * One-based month number, set from calendar in onViewCreated and compared with today's
     * one-based month to decide the forward button state.
     */
    @JvmField var currentMonth = 0
    /**
     * Lazy so that requireContext runs only after the fragment is attached; its first use is in
     * onViewCreated.
     */
    val rosterShiftAdapter: RosterShiftAdapter by lazy { RosterShiftAdapter(this, requireContext()) }
    /**
     * Dialog opened by showRosterInfo, kept so it can be dismissed before another opens or when
     * the view goes away.
     */
    private var rosterDialog: AlertDialog? = null


    fun refreshMonth() {
        val currMonth = getInstance()[MONTH] + 1
        val currYear = getInstance()[YEAR]
        // Example: today in March 2024 gives currMonth 3; with calendar in 2024 and currentMonth 3
        // or more, or in any later year, the button is dimmed to 0.3 and disabled, while February
        // 2024 leaves it enabled.
        if (calendar[YEAR] > currYear || (calendar[YEAR] == currYear && currentMonth >= currMonth)) {
            binding.monthHeader.rightButton.alpha = 0.3f
            binding.monthHeader.rightButton.isEnabled = false
        } else {
            binding.monthHeader.rightButton.alpha = 1f
            binding.monthHeader.rightButton.isEnabled = true
        }

        // The months array is zero-based like Calendar.MONTH; the first letter is upper-cased
        // because some locales give lower-case names, so "mars" becomes "Mars".
        var monthDesc = DateFormatSymbols(Locale.getDefault()).months[calendar[MONTH]]
        val firstChar = monthDesc.substring(0, 1).uppercase(Locale.getDefault())
        monthDesc = firstChar + monthDesc.subSequence(1, monthDesc.length).toString()
        binding.monthHeader.monthText.text = String.format("%s %s", monthDesc, calendar[YEAR])
        // Converted to one-based before being passed to the task, since Calendar months start at
        // zero.
        val month = calendar[MONTH] + 1
        val year = calendar[YEAR]
        // Loads the roster of the selected month after a short delay
        Timer("getMyRosterDetails").schedule(RosterShiftPlansTask(viewModel, month, year), 500L)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // parent itself.
        binding = RosterCalendarBinding.inflate(inflater, parent, false)
        // Exposes the view model to the layout's data-binding expressions.
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroy() {
        viewModel.onCleared()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Dismissing here stops an open dialog from outliving the fragment's view and leaking its
        // window.
        rosterDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        currentMonth = calendar[MONTH] + 1
        binding.calendarView.setRosterItemClickListener(this)
        binding.recycler.adapter = this.rosterShiftAdapter
        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed while the
        // fragment lives on.
        viewModel.rosterList.observe(viewLifecycleOwner, ObserverDispatcher(this, 14))
        binding.monthHeader.rightButton.setOnClickListener(
            FragmentClickListener(
                this, 6
            )
        )
        binding.monthHeader.leftButton.setOnClickListener(
            IndexedClickListener(
                this, 5
            )
        )
        // Called last because it needs the binding and sets up the first load for the shown month.
        refreshMonth()
    }

    @SuppressLint("SetTextI18n")
    override fun showRosterInfo(details: RosterResponse) {
        // Runs before the empty check, so picking a day with no shifts closes any earlier dialog
        // and opens none.
        rosterDialog?.dismiss()
        val shiftList = details.shiftList
        if (shiftList.isNullOrEmpty())
            return

        val mBuilder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme).create()
        val layoutBinding = CustomRosterInfoWindowBinding.inflate(
            LayoutInflater.from(requireContext()), null, false
        )
        var customShiftType = false
        shiftList.let {
            // Only the first shift of the day is shown; the destructuring is positional, so these
            // names must match the component order of the shift type.
            val (_, _, shiftName, shiftType, startTime, endTime, coreStartTime, coreEndTime, flexibleDurationSeconds, isCoreTimeAvailable, coreStartTimeSeconds, coreEndTimeSeconds) = it[0]
            // Core-time labels replace the default start and end labels whenever core time is
            // available, whatever the shift type.
            if (isCoreTimeAvailable) {
                layoutBinding.startTimeLabel.text = mBuilder.context.getString(R.string.shift_core_start_time)
                layoutBinding.endTimeLabel.text = mBuilder.context.getString(R.string.shift_core_end_time)
            }
            layoutBinding.shiftNameValue.text = shiftName

            // These N.A. defaults stay unless one of the branches below fills in real times.
            layoutBinding.startTimeValue.text = "N.A."
            layoutBinding.endTimeValue.text = "N.A."

            // A null type becomes empty; text matching neither "fixed_time" nor "flexible" is
            // shown as its lower-cased raw value.
            var shiftTypeText = shiftType ?: ""

            shiftTypeText = shiftTypeText.lowercase(Locale.ROOT)
            if (shiftTypeText.contains("fixed_time", true)) {
                shiftTypeText = mBuilder.context.resources.getString(R.string.fixed)
            } else if (shiftTypeText.contains("flexible", true)) {
                shiftTypeText = mBuilder.context.resources.getString(R.string.flexible)
                // Marks flexible shifts so the duration and times below come from the flexible and
                // core fields instead of start and end.
                customShiftType = true
            }
            layoutBinding.shiftTypeValue.text = shiftTypeText

            // Zero or negative seconds leaves the core start field at its layout default;
            // otherwise both parts get a leading zero when below 10.
            if (coreStartTimeSeconds > 0) {
                val fixedTime = TimeManager.convertSecondsIntoHMS(coreStartTimeSeconds)

                var hours = fixedTime.first.toInt().toString()
                var minutes = fixedTime.second.toInt().toString()

                if (fixedTime.first.toInt() < 10)
                    hours = "0${fixedTime.first}"
                if (fixedTime.second.toInt() < 10)
                    minutes = "0${fixedTime.second}"

                layoutBinding.coreStartHoursValue.text = "$hours:$minutes hrs"
            }

            // Same formatting as the core start, applied to the core end.
            if (coreEndTimeSeconds > 0) {
                val fixedTime = TimeManager.convertSecondsIntoHMS(coreEndTimeSeconds)

                var hours = fixedTime.first.toInt().toString()
                var minutes = fixedTime.second.toInt().toString()

                if (fixedTime.first.toInt() < 10)
                    hours = "0${fixedTime.first}"
                if (fixedTime.second.toInt() < 10)
                    minutes = "0${fixedTime.second}"

                layoutBinding.coreEndHoursValue.text = "$hours:$minutes hrs"
            }

            if (customShiftType) {
                // A null or zero flexible duration shows N.A. for the total hours.
                if ((flexibleDurationSeconds ?: 0L) > 0L) {
                    val shiftTime = TimeManager.convertSecondsIntoHMS(flexibleDurationSeconds ?: 0L)

                    var hours = shiftTime.first.toInt().toString()
                    var minutes = shiftTime.second.toInt().toString()

                    if (shiftTime.first.toInt() < 10)
                        hours = "0${shiftTime.first}"
                    if (shiftTime.second.toInt() < 10)
                        minutes = "0${shiftTime.second}"
                    layoutBinding.totalHoursValue.text = "$hours:$minutes hrs"
                } else {
                    layoutBinding.totalHoursValue.text = "N.A."
                }

                // Without both core times the whole container is hidden, so the start and end rows
                // do not show N.A. for flexible shifts.
                if (isCoreTimeAvailable && coreStartTime != null && coreEndTime != null) {
                    val fromHours = coreStartTime.hour
                    val toHours = coreEndTime.hour
                    val fromMinutes = coreStartTime.minute
                    val toMinutes = coreEndTime.minute

                    val frHoursTxt: String =
                        (if (fromHours < 10) "0$fromHours" else fromHours.toString()) +
                            (if (fromMinutes < 10) ":0$fromMinutes" else ":$fromMinutes")

                    layoutBinding.startTimeValue.text = if (frHoursTxt.isBlank()) "N.A." else frHoursTxt

                    val toHoursTxt: String =
                        (if (toHours < 10) "0$toHours" else toHours.toString()) +
                            (if (toMinutes < 10) ":0$toMinutes" else ":$toMinutes")

                    layoutBinding.endTimeValue.text = if (toHoursTxt.isBlank()) "N.A." else toHoursTxt
                } else {
                    layoutBinding.container.visibility = View.GONE
                }
            } else {
                // Fixed and unrecognised types take start and end from the shift's own times and
                // compute the total from them.
                if (startTime != null && endTime != null) {
                    val fromHours = startTime.hour
                    var toHours = endTime.hour
                    val fromMinutes = startTime.minute
                    var toMinutes = endTime.minute

                    val frHoursTxt: String =
                        (if (fromHours < 10) "0$fromHours" else fromHours.toString()) +
                            (if (fromMinutes < 10) ":0$fromMinutes" else ":$fromMinutes")

                    layoutBinding.startTimeValue.text = if (frHoursTxt.isBlank()) "N.A." else frHoursTxt

                    val toHoursTxt: String =
                        (if (toHours < 10) "0$toHours" else toHours.toString()) +
                            (if (toMinutes < 10) ":0$toMinutes" else ":$toMinutes")

                    layoutBinding.endTimeValue.text = if (toHoursTxt.isBlank()) "N.A." else toHoursTxt

                    // Shift ends on the next day
                    if (fromHours > toHours)
                        toHours += 24
                    // Borrows an hour when the end minutes are smaller: 22:30 to 06:15 gives
                    // toHours 30, then 29 and toMinutes 75, so the total reads "07:45 hrs".
                    if (fromMinutes > toMinutes) {
                        toHours -= 1
                        toMinutes += 60
                    }

                    var hours = (toHours - fromHours).toString()
                    var minutes = (toMinutes - fromMinutes).toString()

                    // Each difference gets a leading zero when below 10, so 7 hours becomes "07".
                    if (toHours - fromHours < 10)
                        hours = "0${toHours - fromHours}"
                    if (toMinutes - fromMinutes < 10)
                        minutes = "0${toMinutes - fromMinutes}"
                    layoutBinding.totalHoursValue.text = "$hours:$minutes hrs"
                } else {
                    layoutBinding.totalHoursValue.text = "N.A."
                }
            }
        }

        // The dialog closes on back press or on a touch outside it.
        mBuilder.setCancelable(true)
        mBuilder.setCanceledOnTouchOutside(true)
        mBuilder.setView(layoutBinding.root)
        mBuilder.create()
        rosterDialog = mBuilder
        // Transparent background inset by 24 pixels on each side, so the dialog content shows with
        // a margin and no default frame.
        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 24)
        rosterDialog?.window?.setBackgroundDrawable(insetDrawable)
        rosterDialog?.show()
    }
}
