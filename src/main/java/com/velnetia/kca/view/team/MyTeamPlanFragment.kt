/*
 * Shows a team's plans for one selected date, held in mCurrentCalendar, in a list fed by the view
 * model. onViewCreated wires the header buttons, registers with EventBus, and starts collecting
 * plansFlowAlias into the adapter. It also reads the stored joining year, sets the header and the
 * next-month button, and requests the first load. Reloads are requested through loadPlans, or by a
 * VisitReloadEvent, with mCurrentCalendar formatted as dd/MM/yyyy. The collector keeps a result
 * only when its first item's date matches that same selected date.
 */
package com.velnetia.kca.view.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.MyTeamPlanBinding
import app.model.VisitReloadEvent
import app.observers.ObserverDispatcher
import app.ui.adapter2.AlvaRioAdapter
import listeners.MonthNavigationListener
import com.velnetia.kca.R
import com.velnetia.kca.model.journeyplans.AlvaRio
import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.utils.FragmentClickListener
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.view.journeyplans.MapPlanVisitsActivity
import com.velnetia.kca.viewmodel.team.MyTeamPlanVM
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Calendar

@AndroidEntryPoint
class MyTeamPlanFragment : Hilt_MyTeamPlanFragment() {

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: MyTeamPlanBinding

    // Enables the previous-month button only within the allowed month range and not before the joining year
    fun updateLeftButton(month: Int) {
        val leftButton = mBinding.headerBinding.firstButton
        val year = mCurrentCalendar.get(Calendar.YEAR)

        // Months are Calendar's zero-based values, shifted by 12 per year of difference. For
        // example, with the current month December (11) and the selected month January of next
        // year: 0 + 12 = 12 >= 10, so the button is enabled.
        return if (month + 12 * (year - Calendar.getInstance().get(Calendar.YEAR)) >= (Calendar.getInstance().get(Calendar.MONTH) - 1) && year >= joiningYear) {
            leftButton.alpha = 1f
            leftButton.isEnabled = true

        } else {
            leftButton.alpha = 0.3f
            leftButton.isEnabled = false
        }
    }

    @Inject
    lateinit var alvaRioAdapter: AlvaRioAdapter

    val viewModel: MyTeamPlanVM by viewModels()

    /**
     * The selected date, starting at the current time; the header, both buttons, loads and the map
     * screen all read it.
     */
    val mCurrentCalendar: Calendar = Calendar.getInstance()
    var joiningDate:String = ""
    /**
     * Stays 0 until onViewCreated parses joiningDate.
     */
    var joiningYear:Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_team_plan, container, false)
        mBinding.setViewModel(viewModel)
        return mBinding.root
    }

    override fun onDestroy() {
        // EventBus is only registered while no registration exists, so this check keeps onDestroy
        // from unregistering something that was never registered.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        viewModel.onCleared()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: VisitReloadEvent){
        // Any VisitReloadEvent delivered on the main thread reloads plans for the currently
        // selected date.
        viewModel.loadPlans( TimeManager.changeDateFormat("dd/MM/yyyy", mCurrentCalendar.time))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment stays registered until onDestroy, so a recreated view finds it already
        // registered; this check avoids registering it a second time.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        arguments?.getBoolean("action_by")

            mBinding.headerBinding.secondButton.setOnClickListener(FragmentClickListener(this, 7))
            mBinding.headerBinding.firstButton.setOnClickListener(MonthNavigationListener(this, 6))

        setDefaultObservable(viewModel)

        lifecycleScope.launch {
            // A null emission clears the adapter but leaves the list and empty text visibility as
            // they were.
            viewModel.plansFlowAlias.collect {
                if(it != null){
                    if(it.isEmpty().not()){
                        // Only show plans that belong to the currently selected date
                        if(TimeManager.getDisplayDate(mCurrentCalendar.timeInMillis, "dd/MM/yyyy") == it[0].date){
                            alvaRioAdapter.plans.clear()
                            if (it?.isNotEmpty() == true) {
                                alvaRioAdapter.plans.addAll(it)
                            }
                            alvaRioAdapter.notifyDataSetChanged()
                        }else{
                            alvaRioAdapter.clearPlans()
                        }
                    }else{
                        alvaRioAdapter.clearPlans()
                    }
                    // itemCount reflects the adapter after it was refilled or cleared above, so a
                    // date mismatch also shows the empty state.
                    showEmptyState(alvaRioAdapter.itemCount <= 0)
                }else{
                    alvaRioAdapter.clearPlans()
                }
            }
        }

        viewModel.navigation.observe(viewLifecycleOwner, ObserverDispatcher(this, 19))

        joiningDate = requireContext().let { PreferenceUtils.getInstance(it).getString("joining_date") }

        // Fall back to a default joining date when none is stored
        if(joiningDate.isNullOrEmpty()){
            joiningDate =  "2022-01-01"
        }

        // Takes the text before the first dash as the year, so the stored value must start with a
        // numeric year or toInt throws NumberFormatException.
        joiningYear = joiningDate.split("-").get(0).toInt()

        updateHeaderDate()

        // Sets the next-month button from the starting month before any navigation happens.
        updateRightButton(mCurrentCalendar.get(Calendar.MONTH))

        mBinding.teamList.recycledViewPool.clear()
        mBinding.teamList.setHasFixedSize(true)
        // The adapter is attached before loadPlans, so the first result lands in a list that is
        // already showing.
        mBinding.teamList.adapter = alvaRioAdapter
        loadPlans()
    }

    // Enables the next-month button only within the allowed month range and not before the joining year
    fun updateRightButton(month: Int) {
        val rightButton = mBinding.headerBinding.secondButton
        val year = mCurrentCalendar.get(Calendar.YEAR)

        // With the current month June (5) in the same year, a selected month of July (6) gives 6
        // <= 6 and stays enabled; August (7) gives 7 <= 6 and is disabled.
        return if (month + 12 * (year - Calendar.getInstance().get(Calendar.YEAR)) <= (Calendar.getInstance().get(Calendar.MONTH) + 1) && year >= joiningYear) {
            rightButton.alpha = 1f
            rightButton.isEnabled = true

        } else {
            rightButton.alpha = 0.3f
            rightButton.isEnabled = false
        }
    }

    fun loadPlans() {
        // Uses the same dd/MM/yyyy format that the collector compares against the first plan's
        // date.
        viewModel.loadPlans(TimeManager.changeDateFormat("dd/MM/yyyy", mCurrentCalendar.time))
    }

    fun openVisitsMap(it: AlvaRio) {
        // Passes the shared calendar together with the tapped plan and its employee details.
        MapPlanVisitsActivity.start(requireContext(), true, EmployeeResponse( it.employeeCode, it.employeeId,it.empName), mCurrentCalendar, it)
    }

    fun showEmptyState(showEmpty: Boolean) {
        if (showEmpty) {
            mBinding.teamList.visibility = View.GONE
            mBinding.titleText.visibility = View.VISIBLE
        } else {
            mBinding.teamList.visibility = View.VISIBLE
            mBinding.titleText.visibility = View.GONE
        }
    }

    fun updateHeaderDate() {
        // Shows the full selected day, not just the month.
        val monthStr= TimeManager.getDisplayDate(mCurrentCalendar.timeInMillis, "dd MMMM yyyy")
        mBinding.headerBinding.labelText.text = monthStr

    }

    companion object
}
