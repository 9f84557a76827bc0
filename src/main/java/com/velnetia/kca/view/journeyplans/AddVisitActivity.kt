/*
 * Shows a form for adding or updating a visit or plan and passes its inputs to AddVisitVM.
 * createIntent packs the optional inputs into intent extras, and onCreate binds the layout before
 * init reads those extras back, fills the view model, and picks the form title and which employee
 * rows are visible. setDefaultObservable reacts to view model state: one flag opens a date picker
 * that starts at today, and another opens employee search under request code 1009. Results from
 * that search and from a location picker (1010) return through onResultReceived and are written
 * into the view model.
 */
package com.velnetia.kca.view.journeyplans

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.velnetia.kca.R
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.model.journeyplans.AlvaRio
import com.velnetia.kca.model.journeyplans.Visit
import com.velnetia.kca.model.journeyplans.VisitStatus
import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.viewmodel.journeyplans.AddVisitVM
import dagger.hilt.android.AndroidEntryPoint
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.binding.AddVisitBinding
import app.observers.LiveDataObserver3
import app.observers.ObserverDispatcher2
import app.ui.adapter2.AddVisitDateListener
import app.ui.adapter2.AddVisitHiltActivity
import app.ui.adapter2.AddVisitLocationObserver
import app.ui.adapter2.AddVisitTextWatcher
import java.util.Calendar

@AndroidEntryPoint
class AddVisitActivity : AddVisitHiltActivity() {
    /**
     * Scoped to this activity and given to the binding in onCreate, so the layout and this code
     * share one instance.
     */
    val viewModel: AddVisitVM by viewModels()
    private lateinit var mBinding: AddVisitBinding
    private var visit: Visit? = null
    private var navigateVia: String? = null
    var employee: EmployeeResponse? = null
    private var alvaRio: AlvaRio? = null
    /**
     * Defaults to the current moment and is replaced only when the bundle_calendar extra is
     * present.
     */
    private var calendar: Calendar = Calendar.getInstance()

    companion object IntentFactory {
        // Each null argument is left out of the bundle, so init's containsKey checks treat it as
        // absent, while action_by is always written. The keys here must match the ones init reads.
        fun createIntent(
            context: Context,
            actionBy: Boolean,
            response: EmployeeResponse? = null,
            startDate: Calendar? = null,
            alvaRio: AlvaRio? = null,
            visit: Visit? = null,
            type: String? = null,
        ): Intent {
            val intent = Intent(context, AddVisitActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("action_by", actionBy)
            response?.let {
                bundle.putParcelable("bundle_employee", it)
            }
            startDate?.let {
                // Calendar is Serializable rather than Parcelable, so it is stored this way and
                // cast back in init.
                bundle.putSerializable("bundle_calendar", it)
            }
            alvaRio?.let {
                bundle.putParcelable("bundle_plan", it)
            }
            visit?.let {
                bundle.putParcelable("bundle_visit", it)
            }
            type?.let {
                bundle.putString("bundle_navigate_via", it)
            }
            intent.putExtras(bundle)
            return intent
        }
    }

    override fun onResultReceived(data: Intent?, requestCode: Int, resultCode: Int) {
        // A cancelled or failed result is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // employee picked in SearchEmployeeActivity
            1009 -> {
                // Without extras nothing changes. refreshData runs after setEmployee so the reload
                // uses the new employee, and the activity field is kept in step.
                data?.extras?.let { bundle ->
                    val response = bundle.getParcelable<Parcelable>("bundle_employee") as? EmployeeResponse
                    viewModel.setEmployee(response)
                    viewModel.refreshData()
                    this.employee = response
                }
            }

            // check-in location picked
            1010 -> {
                // Missing extras pass a null location to the view model.
                val checkInLocation =
                    data?.extras?.getParcelable<CheckInLocationResponse.CheckInLocation>("location_data")
                viewModel.setCheckInLocation(checkInLocation)
            }
        }
    }

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        this.viewModel._selectedState
            .onEach {
                if (it) {
                    // The same current-time Calendar serves as the initial selection, the
                    // listener's target and the minimum date, so days before today cannot be
                    // chosen.
                    val myCalendar = Calendar.getInstance()
                    val minYear = myCalendar[Calendar.YEAR]
                    val minMonth = myCalendar[Calendar.MONTH]
                    val minDay = myCalendar[Calendar.DAY_OF_MONTH]
                    val datePickerDialog = DatePickerDialog(
                        this,
                        R.style.DatePickerTheme,
                        AddVisitDateListener(myCalendar, this),
                        minYear,
                        minMonth,
                        minDay
                    )
                    datePickerDialog.datePicker.minDate = myCalendar.timeInMillis
                    datePickerDialog.show()
                }
            }
            .launchIn(lifecycleScope)
        // A true value here opens employee search rather than showing a loading state.
        this.viewModel._isLoadingState
            .onEach {
                if (it) {
                    val intent = Intent(this, SearchEmployeeActivity::class.java)
                    // Request code 1009 is matched by the employee branch of onResultReceived.
                    launchForResult(1009, intent)
                }
            }.launchIn(lifecycleScope)
        this.viewModel.refreshEventLive.observe(this, AddVisitLocationObserver(this))
        this.viewModel.dialogVisibleLive.observe(this, ObserverDispatcher2(this, 8))
        this.viewModel.finishEventLive.observe(this, LiveDataObserver3(this, 8))
    }

    fun init() {
        // With no extras every field keeps its default: calendar is today and navigateVia is null,
        // so the add-visit title is chosen.
        intent?.extras?.let {
            it.getBoolean("action_by")
            if (it.containsKey("bundle_employee")) {
                employee = it.getParcelable("bundle_employee")
            }
            if (it.containsKey("bundle_calendar")) {
                calendar =
                    it.getSerializable("bundle_calendar") as Calendar
            }
            // Read without a containsKey check; a missing plan gives null, so planId falls back to
            // 0.
            alvaRio = it.getParcelable<AlvaRio>("bundle_plan")
            if (it.containsKey("bundle_visit")) {
                visit = it.getParcelable("bundle_visit")
            }
            if (it.containsKey("bundle_navigate_via")) {
                navigateVia = it.getString("bundle_navigate_via")
            }
        }

        mBinding.notesEditText.addTextChangedListener(AddVisitTextWatcher(this))
        setDefaultObservable(viewModel)
        viewModel.setEmployee(employee)
        viewModel.alvaRio = alvaRio
        viewModel.planId = alvaRio?.id ?: 0

        // When editing, this date is replaced by the visit's own date further down.
        viewModel.onDateSelected(calendar)

        // Editing copies the saved visit into the form: the date is parsed as dd/MM/yyyy, the
        // times as HH:mm, and a null remark becomes an empty string.
        if (visit != null) {
            viewModel.selectedVisit = visit!!
            viewModel.setCheckInLocation(visit!!.checkInLocation)
            viewModel.onDateSelected(TimeManager.getCalendarFromString("dd/MM/yyyy", visit!!.date))
            viewModel.onStartTimeChanged(
                TimeManager.getCalendarFromString(
                    "HH:mm", visit!!.startTime
                )
            )
            viewModel.onEndTimeChanged(TimeManager.getCalendarFromString("HH:mm", visit!!.endTime))
            viewModel.setRemarks(visit!!.remark ?: "")
            with(AddVisitVM) { viewModel.formVM(getString(R.string.update_visit)) }
        } else if (navigateVia.equals("Plan", ignoreCase = false)) {
            with(AddVisitVM) { viewModel.formVM(getString(R.string.add_plan)) }
        } else {
            with(AddVisitVM) { viewModel.formVM(getString(R.string.add_visit)) }
        }

        // Time is editable only when no employee came in, and the flag is applied only on the Plan
        // path.
        val canEditTime: Boolean = employee == null
        viewModel.visitType = navigateVia ?: ""
        // A plan shows the employee details row; any other type hides both employee rows.
        if (navigateVia == "Plan") {
            viewModel.canEditTime.set(canEditTime)
            viewModel.employeeDetailsVisibility.set(View.VISIBLE)
        } else {
            viewModel.employeeVisibility.set(View.GONE)
            viewModel.employeeDetailsVisibility.set(View.GONE)
        }

        // isLoading is true only for a new entry. isSubmitting is also true for a visit whose
        // taskStatus equals PENDING's name; an edited visit with any other status gets false.
        viewModel.isLoading.set(viewModel.selectedVisit == null)
        viewModel.isSubmitting.set(
            viewModel.selectedVisit == null || viewModel.selectedVisit?.taskStatus == VisitStatus.PENDING.name
        )
        viewModel.refreshData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, which attaches a text watcher to the notes field.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_visit)
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel
        init()
    }
}
