/*
 * Shows a team's day view as a data-bound layout backed by a fragment-scoped view model, with an
 * injected adapter filling a recycler view. When the view is created it loads the list once with
 * false, then lets pull-to-refresh and the refreshing flag reload with true. Each employee list
 * the view model emits goes to the adapter, and each page position from the activity-wide view
 * model goes to the adapter's animation check. Every observer uses the view lifecycle owner, so
 * observers are dropped with the view and added again for each new view.
 */
package com.velnetia.kca.view.team

import team.adapters.TeamDayAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.velnetia.kca.R
import com.velnetia.kca.viewmodel.team.MyTeamDayViewFragmentVM
import com.velnetia.kca.viewmodel.team.MyTeamVM
import dagger.hilt.android.AndroidEntryPoint
import app.binding.MyTeamDayViewBinding
import javax.inject.Inject

@AndroidEntryPoint
class MyTeamDayViewFragment : Hilt_MyTeamDayViewFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: MyTeamDayViewBinding

    val viewModel: MyTeamDayViewFragmentVM by viewModels()
    /**
     * Shared with the host activity, which is where the pager position comes from.
     */
    val activityViewModel: MyTeamVM by activityViewModels()

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Hilt injects this when the fragment attaches, so it is set by the time onViewCreated uses
     * it.
     */
    @Inject
    lateinit var myTeamDayViewAdapter: TeamDayAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dayview_team, container, false)
        mBinding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onDestroyView() {
        viewModel.onCleared()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.swipeToRefresh.setColorSchemeResources(R.color.dark_sky_blue)
        mBinding.recyclerView.recycledViewPool.clear()
        // Tells the recycler its own size does not depend on the adapter's contents, so item
        // changes do not trigger a full relayout.
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.adapter = myTeamDayViewAdapter

        viewModel.fetchMyTeamList(false)
        mBinding.swipeToRefresh.setOnRefreshListener {
            viewModel.fetchMyTeamList(true)
        }
        activityViewModel.toolbarHandler.currentPage.observe(viewLifecycleOwner) { pagerPosition ->
            myTeamDayViewAdapter.startAnimationIfViewGroupVisible(pagerPosition)
        }

        viewModel.employees.observe(viewLifecycleOwner) {
            myTeamDayViewAdapter.update(it)
        }

        // The date header's tap (binding case 1) opens the date picker (LiveDataObserver 14).
        viewModel.loadingLive.observe(viewLifecycleOwner, app.observers.LiveDataObserver(this, 14))


        // Keeps the swipe spinner in step with the view model's flag.
        viewModel.refreshing.observe(viewLifecycleOwner) { refreshing ->
            mBinding.swipeToRefresh.isRefreshing = refreshing
            // The refresh tap (binding case 2) reloads the list as a pull-to-refresh does.
            if (refreshing) viewModel.fetchMyTeamList(true)
        }
    }
}
