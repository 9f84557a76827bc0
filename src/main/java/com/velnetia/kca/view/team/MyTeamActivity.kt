/*
 * Hosts the team screen: a ViewPager2 whose pages are a list, a day view, a map and, for some
 * users, a plans page, switched only through the header flags and not by swiping. In onCreate,
 * init registers the toolbar and flag observers before it builds the pager, because the observers
 * are what move the pager and restyle the header. Header buttons open a filter dialog or start
 * AddVisitActivity. A FilterEvent turns the stored "my_team_filter" value into a FilterParams
 * post, and a result for request 1013 reloads the plans page.
 */
package com.velnetia.kca.view.team

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels

import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import team.adapters.MyTeamPagerAdapter
import app.binding.MyTeamBinding
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.journeyplans.AddVisitActivity
import com.velnetia.kca.viewmodel.team.MyTeamVM
import events.FilterEvent
import app.model.FilterParams
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.viewmodel.BaseViewModel

class MyTeamActivity : BaseActivity() {
    val viewModel: MyTeamVM by viewModels()
    lateinit var mBinding: MyTeamBinding
    lateinit var mMyTeamPlanFragment: MyTeamPlanFragment

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        // Each true emission opens the filter dialog for the page now shown. A false emission does
        // nothing.
        this.viewModel.toolbarHandler.filterClicks.onEach {
            if (it) showFilterDialog(mBinding.teamPager.currentItem)
        }.launchIn(lifecycleScope)
        (this.viewModel.toolbarHandler.toolbarAction.observe(this) { onToolbarAction(it) })
        this.viewModel.toolbarHandler.addVisitClicks.onEach {
            if (it) {
                // mMyTeamPlanFragment is lateinit and is assigned in init, so this path relies on
                // init having run. The plans page's mCurrentCalendar is what gets passed to the
                // new visit.
                val intent = AddVisitActivity.createIntent(
                    this, true, null, mMyTeamPlanFragment.mCurrentCalendar, type = "Plan"
                )
                // onResultReceived only reacts when the request code is 1013, so this value must
                // match it there.
                resultCode = 1013
                activityResultLauncher.launch(intent)
            }
        }.launchIn(lifecycleScope)
        // The four header tabs (list, day view, map, plans): the binding sets one flag and clears
        // the others; the selected one turns its page.
        (this.viewModel.showContent.observe(this) {
            // The page index set here is the position at which init added the fragment: 0 list, 1
            // day view, 2 map, 3 plans. The tab style index is one higher, because
            // setTabTextStyles counts from 1.
            if (it == true) { mBinding.teamPager.currentItem = 0; setTabTextStyles(1); this.viewModel.toolbarHandler.currentPage.value = 0 }
        })
        (this.viewModel.showEmpty.observe(this) {
            if (it == true) { mBinding.teamPager.currentItem = 1; setTabTextStyles(2); this.viewModel.toolbarHandler.currentPage.value = 1 }
        })
        (this.viewModel.showError.observe(this) {
            if (it == true) { mBinding.teamPager.currentItem = 2; setTabTextStyles(3); this.viewModel.toolbarHandler.currentPage.value = 2 }
        })
        (this.viewModel.showProgress.observe(this) {
            if (it == true) { mBinding.teamPager.currentItem = 3; setTabTextStyles(4); this.viewModel.toolbarHandler.currentPage.value = 3 }
            // The header's "+" (a visit for a team member, addVisitClicks) belongs to the plans tab.
            this.viewModel.toolbarHandler.clearVisibility.set(if (it == true) View.VISIBLE else View.GONE)


        })
    }

    /**
     * Bolds the header text that matches index 1 to 4 and sets the other three to semi-bold. For
     * example, index 3 bolds countText only. Any other value leaves all four semi-bold.
     */
    fun setTabTextStyles(index: Int) {
        with(mBinding) {
            // TextView.setTextAppearance(int) exists only from API 23, so older devices go through
            // TextViewCompat with the same styles.
            if(Build.VERSION.SDK_INT >= 23){
                subtitleText.setTextAppearance(
                    if (index == 1) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold
                )
                titleText.setTextAppearance(
                    if (index == 2) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold
                )
                countText.setTextAppearance(
                    if (index == 3) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold
                )
                statusText.setTextAppearance(
                    if (index == 4) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold
                )
            }else{
                TextViewCompat.setTextAppearance(
                    subtitleText,
                    if (index == 1) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold
                )
                TextViewCompat.setTextAppearance(
                    titleText,
                    if (index == 2) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold
                )
                TextViewCompat.setTextAppearance(
                    countText,
                    if (index == 3) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold
                )
                TextViewCompat.setTextAppearance(
                    statusText,
                    if (index == 4) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold
                )
            }


        }
    }

    /**
     * The toolbar reports the tapped icon as a drawable resource id. Back and add are handled, and
     * null or any other id is ignored.
     */
    private fun onToolbarAction(integer: Int?) {
        when (integer) {
            R.drawable.ic_arrow_back -> {
                onBackPressed()
            }

            R.drawable.ic_add -> {
                // This does the same launch as the addVisitClicks observer, so a change to one
                // should be made to the other as well.
                val intent = AddVisitActivity.createIntent(
                    this, true, null, mMyTeamPlanFragment.mCurrentCalendar, type = "Plan"
                )
                resultCode = 1013
                activityResultLauncher.launch(intent)
            }
        }
    }

    /**
     * Resets the search text, then stores the filter value "1,2,3" on every start, so an earlier
     * filter choice does not carry over.
     */
    fun init() {
        setDefaultObservable(viewModel)
        viewModel.toolbarHandler.searchText.set("")
        PreferenceUtils.getInstance(this).setString("my_team_filter","1,2,3")

        // This fragment is always created, even when it is not added to the pager, so the
        // add-visit and result paths always have an instance to read.
        mMyTeamPlanFragment = MyTeamPlanFragment().apply {
            arguments = Bundle().apply {
                // this true value is for "action by" cases
                putBoolean("action_by", true)
            }
        }


        // The order of addFragment calls sets the page indexes that the header observers and
        // showFilterDialog rely on.
        val pagerAdapter = MyTeamPagerAdapter(this)
        pagerAdapter.addFragment(MyTeamListFragment())
        pagerAdapter.addFragment(MyTeamDayViewFragment())
        pagerAdapter.addFragment(MyTeamMapFragment())

        // the plan tab is added only for plan id 16
        if (PreferenceUtils.getInstance(this)
                .getInt("planId") == 16
        ) {
            if(UserSession.profile == null) UserSession.profile =
                PreferenceUtils.getInstance(this).getProfileData()
            if(UserSession.profile?.isAlvaRioAllowed() == true) {
                viewModel.toolbarVisibility.set(View.VISIBLE)
                pagerAdapter.addFragment(mMyTeamPlanFragment)
            }
        }

        // Swiping is disabled, so the page changes only through the header flags.
        mBinding.teamPager.isUserInputEnabled = false
        mBinding.teamPager.adapter = pagerAdapter

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_team)
        mBinding.viewModel = viewModel
        mBinding.lifecycleOwner = this

        init()

    }

    var filterText: String = ""

    /**
     * The dialog gets the current page index under the key "bundle".
     */
    private fun showFilterDialog(key: Int) {
        MyTeamFilterFragment().apply {
            arguments = Bundle().apply {
                putInt("bundle",key)
            }
            show(this@MyTeamActivity.supportFragmentManager, "MyTeamActivity")
        }
    }

    /**
     * Runs on the main thread, since it changes the header icon. An empty stored filter falls back
     * to "1,2,3" and shows the plain filter icon. Any other value shows the applied-filter icon.
     * In both cases the value is then posted as FilterParams for the pages to use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FilterEvent) {
        var filter = PreferenceUtils.getInstance(this).getString("my_team_filter")
        if (filter.isEmpty()) {
            filter = "1,2,3"
            mBinding.headerBinding.attachButton.setImageResource(R.drawable.ic_filter)
        } else {
            mBinding.headerBinding.attachButton.setImageResource(R.drawable.ic_filter_apply)

        }
      EventBus.getDefault().post(FilterParams(filter))
    }



    override fun onResultReceived(data: Intent?, requestCode: Int, resultCode: Int) {
        // Only a successful return from the add-visit launch (1013) reloads the plans.
        if (requestCode == 1013 && resultCode == RESULT_OK) {
            mMyTeamPlanFragment.loadPlans()
        }
    }


}
