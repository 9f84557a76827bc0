/*
 * Shows the team member list in a swipe-to-refresh RecyclerView and narrows it by search text and
 * by attendance filter. onCreateView inflates the binding, and onViewCreated then wires the
 * refresh listener, the list observer, the EventBus subscription and the adapter, starts the first
 * load and attaches a search watcher to the host activity's header input field. FilterParams
 * events update both the view model and the adapter, then the empty view. The host activity must
 * be a MyTeamActivity, because several methods cast to it.
 */
package com.velnetia.kca.view.team

import team.adapters.MyTeamListAdapter
import team.adapters.MyTeamListSearchWatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.velnetia.kca.R
import com.velnetia.kca.viewmodel.team.MyTeamListFragmentVM
import com.velnetia.kca.viewmodel.team.MyTeamVM
import dagger.hilt.android.AndroidEntryPoint
import app.binding.MyTeamListBinding
import app.model.FilterParams
import app.kca.callbacks.CallbackDispatcher
import com.velnetia.kca.view.checkIn.ChangeObserverDispatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

@AndroidEntryPoint
class MyTeamListFragment : Hilt_MyTeamListFragment() {

    lateinit var mBinding: MyTeamListBinding
    val listViewModel: MyTeamListFragmentVM by viewModels()
    val teamViewModel: MyTeamVM by activityViewModels()

    @Inject
    lateinit var myTeamListAdapter: MyTeamListAdapter

    private var searchWatcher: MyTeamListSearchWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // mBinding is lateinit, so onViewCreated and updateEmptyView would throw if they ran
        // before this assignment.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_team_list, container, false)

        mBinding.setViewModel(listViewModel)

        return mBinding.root
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        // Calls the list view model's onCleared each time the view is torn down, not only when the
        // view model is discarded.
        listViewModel.onCleared()
        // The input field belongs to the activity and outlives this view, so the watcher, which
        // holds this fragment, is detached here.
        searchWatcher?.let {
            (activity as MyTeamActivity).mBinding.headerBinding.inputField.removeTextChangedListener(it)
        }
        searchWatcher = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.refreshLayout.setColorSchemeResources(R.color.dark_sky_blue)

        mBinding.refreshLayout.setOnRefreshListener(CallbackDispatcher(this, 0))

        listViewModel.apply {
            setDefaultObservable(this)
            // A null error leaves the empty view unchanged.
            // The list goes to the adapter (and the empty view) through ChangeObserverDispatcher 12.
            myTeamList.observe(viewLifecycleOwner, ChangeObserverDispatcher(this@MyTeamListFragment, 12))
        }

        // onViewCreated can run again while the fragment stays registered until onDestroy, and
        // EventBus throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        mBinding.teamList.apply {
            // The injected adapter outlives each view, so holders cached in the pool are dropped
            // before it is reattached.
            recycledViewPool.clear()
            setHasFixedSize(true)
            adapter = myTeamListAdapter
        }

        listViewModel.loadMyTeamList(false)

        val watcher = MyTeamListSearchWatcher(this)
        searchWatcher = watcher
        (activity as MyTeamActivity).mBinding.headerBinding.inputField
            .addTextChangedListener(watcher)
    }

    /**
     * Item count decides visibility: with 0 items the message is set and the text is shown, and
     * with 3 items the message stays empty and the text is hidden.
     */
    fun updateEmptyView() {
        var message = ""
        if (myTeamListAdapter.itemCount <= 0) {
            message = getString(R.string.no_employee_data_available)
        }
        mBinding.emptyText.text = message
        if (message.isNotEmpty()) {
            mBinding.emptyText.visibility = View.VISIBLE
        } else {
            mBinding.emptyText.visibility = View.GONE
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        // Reapplies the activity's search text when this fragment becomes visible; an empty text
        // leaves the adapter's name filter unchanged.
        if (menuVisible && (activity as MyTeamActivity).filterText.isNotEmpty()) {
            myTeamListAdapter.filterByName((activity as MyTeamActivity).filterText)
        }
        super.setMenuVisibility(menuVisible)
    }

    companion object {
        const val DEFAULT_VALUE4 = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FilterParams) {
        // Runs on the main thread, so views can be updated directly; the empty view is refreshed
        // last because filtering changes the item count.
        listViewModel.attendanceFilter = event.filterParams
        myTeamListAdapter.filterByAttendance(event.filterParams)

        updateEmptyView()
    }
}
