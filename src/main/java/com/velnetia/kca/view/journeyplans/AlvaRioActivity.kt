/*
 * Shows journey plans in a pager with swiping turned off. The calendar page is always present, and
 * the team plans page is added only when the "action_by" extra is true. onCreate binds the layout
 * and view model, then init reads the launch extras, passes them to the fragments, fills the
 * adapter and sets the header. Back presses return to the first page before leaving the screen.
 * Two view model flows drive navigation: refreshAPIEventView triggers a back press, and
 * loadingFlow opens AddPlanActivity.
 */
package com.velnetia.kca.view.journeyplans

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.velnetia.kca.R
import com.velnetia.kca.model.profile.EmployeeResponse
import com.velnetia.kca.view.team.MyTeamPlanFragment
import com.velnetia.kca.viewmodel.journeyplans.JourneyPlansVM
import app.binding.JourneyPlansBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui.adapter2.AlvaRioHiltActivity
import app.ui.adapter2.VisitPagerAdapter
import app.viewmodel.BaseViewModel

class AlvaRioActivity : AlvaRioHiltActivity() {
    lateinit var mBinding: JourneyPlansBinding
    private val viewModel by viewModels<JourneyPlansVM>()
    private var actionBy = false
    private lateinit var mAlvaRioCalendarFragment: AlvaRioCalendarFragment
    lateinit var mMyTeamPlanFragment: MyTeamPlanFragment
    private var employee: EmployeeResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_journey_plans
            )
        mBinding.viewModel = viewModel
        mBinding.lifecycleOwner = this
        // init must run after mBinding is assigned, since it reads binding views and the binding's
        // view model.
        init()
    }

    fun init() {
        if (intent != null && intent.extras != null) {
            // A missing key gives false, so the team page and the supervisor header stay off.
            actionBy = intent.extras!!.getBoolean("action_by")
            employee =
                intent.extras!!.getParcelable("bundle_employee")
        }
        // The collectors this starts are bound to lifecycleScope and outlive nothing beyond this
        // activity.
        setDefaultObservable(viewModel)
        mBinding.tabsIncluded.cancelButton.setOnClickListener { onBackPressed() }
        mAlvaRioCalendarFragment = AlvaRioCalendarFragment().apply {
            arguments = Bundle().apply {
                putBoolean("action_by", actionBy)
                // employee is null when the extra was absent, and it is passed on unchanged.
                putParcelable("bundle_employee", employee)
            }
        }
        mMyTeamPlanFragment = MyTeamPlanFragment().apply {
            arguments = Bundle().apply {
                putBoolean("action_by", actionBy)
            }
        }

        // The team plans page is only added when actionBy is set
        val adapter = VisitPagerAdapter(this@AlvaRioActivity).also {
            it.fragments.add(mAlvaRioCalendarFragment)
            if (actionBy) it.fragments.add(mMyTeamPlanFragment)
        }
        // With swiping off, the page changes only through code such as setCurrentItem.
        mBinding.pager.isUserInputEnabled = false
        mBinding.pager.adapter = adapter
        mBinding.pager.currentItem = 0
        if (actionBy) {
            viewModel.updateHeader(
                employee?.name ?: getString(R.string.journey_plan),
                employee?.empCode ?: ""
            )
            // The header's add-plan button (bound to emptyVisibility) is shown to the supervisor.
            viewModel.toolBarViewModel.emptyVisibility.set(View.VISIBLE)
        } else
            viewModel.updateHeader(getString(R.string.journey_plan), "")
    }

    override fun onBackPressed() {
        // Page 0 leaves the activity, and any other page first returns to page 0 without
        // animation.
        if (mBinding.pager.currentItem == 0) super.onBackPressed()
        else {
            mBinding.pager.setCurrentItem(0, false)
            viewModel.refreshAPIEvent.value = false
        }
    }

    /**
     * Adds two collectors on top of the base observers.
     */
    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        // Go back whenever the view model emits true
        lifecycleScope.launch {
            this@AlvaRioActivity.viewModel.refreshAPIEventView.collect {
                if (it) onBackPressed()
            }
        }
        this@AlvaRioActivity.viewModel.toolBarViewModel.loadingFlow
            .onEach {
                if (it) {
                    // Each true emission starts a new AddPlanActivity, and false values are
                    // ignored.
                    startActivity(Intent(this, AddPlanActivity::class.java))
                }
            }
            .launchIn(lifecycleScope)
    }

    companion object
}
