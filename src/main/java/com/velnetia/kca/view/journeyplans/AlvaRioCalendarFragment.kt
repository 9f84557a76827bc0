/*
 * Shows one month of journey plans in a calendar view, marks each day from the joining date on
 * with its completed and total visits, and opens a visit map when a day is tapped. The shared
 * `calendar` field holds the shown month. `loadMonthPlans` asks the view model for that month's
 * plans, and the `plansStateView` collection redraws the day marks when they arrive.
 * `onViewCreated` reads the joining date before it updates the month buttons, since
 * `updatePrevButton` compares against it.
 */
package com.velnetia.kca.view.journeyplans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.JourneyCalendarBinding
import app.ui.adapter2.CalendarPreviousMonthListener
import com.velnetia.kca.R
import com.velnetia.kca.model.journeyplans.VisitStatus
import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.utils.FragmentClickListener
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.viewmodel.journeyplans.JourneyPlansCalendarVM
import com.velnetia.kca.widget.JourneyCalendarView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AlvaRioCalendarFragment : Hilt_AlvaRioCalendarFragment(),
    JourneyCalendarView.JourneyDayClickListener {

    private val viewModel: JourneyPlansCalendarVM by viewModels()

    lateinit var binding: JourneyCalendarBinding
    /**
     * Read from the "action_by" argument and passed on unchanged to MapPlanVisitsActivity.
     */
    private var actionBy: Boolean = false
    /**
     * When null, plans are loaded for the "emp_id" stored in preferences instead.
     */
    private var employee: EmployeeResponse? = null
    @JvmField
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Kept as yyyy-MM-dd. joiningMonth is 1-based, to match the mon value in the plans collector.
     */
    private var joiningDate = ""
    private var joiningYear = 0
    private var joiningMonth = 0

    /**
     * Builds the tapped date in the shown month and takes the first plan whose date text contains
     * it as dd/MM/yyyy. For example, day 5 of March 2024 gives "05/03/2024". The plan is null when
     * none matches.
     */
    override fun onDayClick(day: Int) {
        val date = calendar.clone() as Calendar
        date.set(Calendar.DATE, day)
        val plan = viewModel.plansStateView.value?.firstOrNull {
            it?.date?.contains(
                TimeManager.changeDateFormat(
                    "dd/MM/yyyy",
                    date.time
                )
            ) == true
        }
        MapPlanVisitsActivity.start(requireContext(), actionBy, employee, date, plan)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_plans, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    /**
     * Calls the view model's onCleared directly, before the superclass tears the view down.
     */
    override fun onDestroyView() = with(viewModel ) {
        onCleared()
        super.onDestroyView()



    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        with(viewModel) {
            super.onViewCreated(view, savedInstanceState)
            // Without arguments, actionBy stays false and employee stays null.
            arguments?.let { bnd ->
                actionBy = bnd.getBoolean("action_by")
                employee = bnd.getParcelable("bundle_employee")
            }
            binding.calendarView.setItemClickListener(this@AlvaRioCalendarFragment)
            binding.monthHeader.secondButton.setOnClickListener(FragmentClickListener(this@AlvaRioCalendarFragment, 4))
            binding.monthHeader.firstButton.setOnClickListener(
                CalendarPreviousMonthListener(
                    this@AlvaRioCalendarFragment
                )
            )

            setDefaultObservable(this)
            lifecycleScope.launch {
                viewModel.loading.collect {
                    // The host must be a AlvaRioActivity. While loading, its pager jumps to
                    // the first page without animation.
                    if (it){
                        (activity as AlvaRioActivity).mBinding.pager.setCurrentItem(0,false)
                    }
                }
            }

            // Marks each day of the shown month, from the joining date on, with its completed and total visits
            viewModel.plansStateView.onEach {
                // A null or empty plan list leaves the days unmarked.
                if (it.isNullOrEmpty()) return@onEach
                val mon = calendar.get(Calendar.MONTH) + 1
                val yr = calendar.get(Calendar.YEAR)
                // Zero-pads the month and day. Calendar.MONTH 2 gives mon 3 and "03", so dat reads
                // like "2024-03-05".
                val month = if (mon < 10) "%02d".format(mon) else mon
                val mxDate = calendar.getActualMaximum(Calendar.DATE)
                // The month is marked only if it is not before the joining month. With a joining
                // date of 2023-11, February 2024 passes through joiningYear < yr, while October
                // 2023 fails.
                if ((joiningMonth <= mon && joiningYear == yr) || joiningYear < yr) {
                    for (i in 1..mxDate) {
                        val day = if (i < 10) "%02d".format(i) else i
                        val dat = "$yr-$month-$day"
                        val date = TimeManager.getDateFromString("yyyy-MM-dd", dat)
                        try {
                            // Only days on or after the joining date are marked, where the compare
                            // returns 1 or 0.
                            if (TimeManager.compareTwoStringDates(dat, joiningDate, "yyyy-MM-dd") == 1 || TimeManager.compareTwoStringDates(dat, joiningDate, "yyyy-MM-dd") == 0) {
                                val plan = it.firstOrNull { plan ->
                                    plan?.date?.contains(
                                        TimeManager.changeDateFormat(
                                            "yyyy-MM-dd",
                                            "dd/MM/yyyy",
                                            dat
                                        )
                                    ) == true
                                }
                                plan?.let { jp ->
                                    val completeStatus = jp.visitList?.count {
                                        it.taskStatus == VisitStatus.COMPLETED.name
                                    } ?: 0
                                    val total = jp.visitList?.size ?:0
                                    binding.calendarView.setDayProgress(date, completeStatus, total)
                                } ?: binding.calendarView.setDayProgress(date, 0, 0)
                            }
                        } catch (ex: Exception) {
                            // A failure on one day is logged, and the loop moves on to the next
                            // day.
                            AppLogger.logCrash(ex)
                        }

                    }
                }
            }.launchIn(this@AlvaRioCalendarFragment.lifecycleScope)
            joiningDate =
                PreferenceUtils.getInstance(requireContext()).getString("joining_date")
            // A blank stored joining date falls back to "2022-01-01".
            if (joiningDate.isBlank()) {
                joiningDate = "2022-01-01"
            }
            // Assumes the yyyy-MM-dd form. Any other form makes split or toInt throw.
            joiningYear = joiningDate.split("-")[0].toInt()
            joiningMonth = joiningDate.split("-")[1].toInt()
            binding.calendarView.setItemClickListener(this@AlvaRioCalendarFragment)
            showMonthTitle()
            updateNextButton(calendar.get(Calendar.MONTH))
            // At this point calendar still holds the current date, not day 1, so that date is what
            // is compared.
            updatePrevButton(TimeManager.changeDateFormat("yyyy-MM-dd", calendar.time))
            loadMonthPlans()

        }

    /**
     * The previous-month button is enabled only when date is strictly after joiningDate. An equal
     * date disables it.
     */
    fun updatePrevButton(date: String) {
        val btn = binding.monthHeader.firstButton
        if (TimeManager.compareTwoStringDates(
                date,
                joiningDate,
                "yyyy-MM-dd"
            ) == 1
        ) {
            btn.alpha = 1f
            btn.isEnabled = true
        } else {
            btn.alpha = 0.3f
            btn.isEnabled = false
        }
    }




    fun updateNextButton(month: Int) {
        val btn = binding.monthHeader.secondButton
        // The year comes from the shown calendar, and the current year and month come from a fresh
        // instance. For example, showing May (4) when the current month is May disables the
        // button.
        val year = calendar[Calendar.YEAR]
        // month is zero-based like Calendar.MONTH: the current month is the last one shown.
        if (year > Calendar.getInstance()[Calendar.YEAR] || month >= Calendar.getInstance()[Calendar.MONTH] && year ==
            Calendar.getInstance()[Calendar.YEAR]
        ) {
            btn.alpha = 0.3f
            btn.isEnabled = false
        } else {
            btn.alpha = 1f
            btn.isEnabled = true
        }
    }





    fun loadMonthPlans()= with(viewModel) {
        // Sets day 1 and then the last day, so the range covers the whole month, such as
        // "01/02/2024" to "29/02/2024". The calendar is left on the last day.
        calendar[Calendar.DATE] = 1
        val start = calendar.time
        calendar[Calendar.DATE] = calendar.getActualMaximum(Calendar.DATE)
        val end = calendar.time
        loadPlans(
            if (employee != null) employee?.employeeId ?: 0L else PreferenceUtils.getInstance(requireContext())
                .getInt("emp_id").toLong(),
            TimeManager.changeDateFormat("dd/MM/yyyy", start),
            TimeManager.changeDateFormat("dd/MM/yyyy", end)
        )
    }


    fun showMonthTitle() {
        binding.calendarView.visibility = View.VISIBLE

        // Formats the shown month with the "MMMM yyyy" pattern for the header.
        val title = TimeManager.getDisplayDate(calendar.timeInMillis, "MMMM yyyy")
        binding.monthHeader.labelText.text = title

    }

    companion object
}
