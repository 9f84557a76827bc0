package com.velnetia.kca.view.leave

import app.leave.ui.LeaveApplyTypeAdapter
import app.leave.ui.LeaveBalanceAdapter
import app.leave.ui.LeaveHistoryAdapter
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.JsonObject
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveApplyTypes
import com.velnetia.kca.model.leave.LeaveEncashmentResponse
import com.velnetia.kca.model.leave.LeaveHistory
import com.velnetia.kca.model.leave.LeaveRequest
import com.velnetia.kca.model.leave.LeaveStatus
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CallbackDispatcher
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.ViewModelErrorConsumer
import com.velnetia.kca.viewmodel.leave.LeavesFragmentVM
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LeavesBinding
import app.model.CountValue
import app.model.EmptyState
import app.model.EnabledFlag
import app.model.ItemPosition
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schedulers.SchedulerProvider

/**
 * Implements the four list callbacks itself, so every adapter reports back to this fragment.
 */
@AndroidEntryPoint
class LeavesFragment : Hilt_LeavesFragment(), LeaveRequestsAdapter.Listener,
    LeaveHistoryAdapter.LeaveActionHandler, LeaveEncashRequestsAdapter.ItemClickListener, LeaveApplyTypeAdapter.Listener {

    lateinit var mBinding: LeavesBinding
    var dialog: AlertDialog? = null

    private val viewModel: LeavesFragmentVM by viewModels()
    /**
     * The adapters are lazy because requireContext() fails before the fragment is attached; their
     * first use is in onViewCreated.
     */
    private val mLeaveBalanceAdapter: LeaveBalanceAdapter by lazy {
        LeaveBalanceAdapter()
    }
    private val mLeaveEncashRequestAdapter: LeaveEncashRequestsAdapter by lazy {
        LeaveEncashRequestsAdapter(requireContext(), this)
    }
    private val mLeaveRequestAdapter: LeaveRequestsAdapter by lazy {
        LeaveRequestsAdapter(requireContext(), this)
    }
    private val mLeaveHistoryAdapter: LeaveHistoryAdapter by lazy {
        LeaveHistoryAdapter(requireContext(), this)
    }
    /**
     * Stays true until the pending tab is first shown, so that tab loads its requests only once.
     */
    private var selectedPosition: Int = 0
    lateinit var leaveRequestModel: LeaveRequest
    private var firstLoad: Boolean = true

    companion object {
        const val DEFAULT_VALUE3 = 0
    }

    override fun onLeaveHistoryClicked(leaveHistoryModel: LeaveHistory) {
        val intent = Intent(context, LeaveHistoryDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("leave_history_id", leaveHistoryModel)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onLeaveTypeSelected(leaveTypeDay: LeaveApplyTypes) {
        if (leaveTypeDay.id == 1) {
            startActivity(Intent(context, ApplyLeaveActivity::class.java))
        } else {
            val intent = Intent(context, ApplyLeaveEncashmentActivity::class.java)
            // 1003: result of the encashment screen
            requestCode = 1003
            activityResultLauncher?.launch(intent)
        }
        dialog?.dismiss()
    }

    override fun onItemClick(leaveRequestModel: LeaveRequest) {
        val intent = Intent(context, LeaveDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("bundle", leaveRequestModel)
        intent.putExtras(bundle)
        // 1005: result of the leave details screen
        requestCode = 1005
        activityResultLauncher?.launch(intent)
    }

    /**
     * Stores the request for the CountValue handler, which sends the withdrawal once the bottom
     * sheet answers.
     */
    override fun onWithdraw(leaveRequestModel: LeaveRequest) {
        this.leaveRequestModel = leaveRequestModel
        val bottomSheetFragment = LeaveActionsLinkFragment()
        val bundle = Bundle()
        bundle.putInt("action_type", 0)
        bottomSheetFragment.arguments = bundle
        bottomSheetFragment.show(childFragmentManager, "LeaveActionsLinkFragment")
    }

    override fun onItemClick(leaveEncashmentResponse: LeaveEncashmentResponse) {
        val intent = Intent(context, LeaveEncashmentDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("bundle", leaveEncashmentResponse)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Only RESULT_OK results are handled; a cancelled screen changes nothing.
     */
    override fun handleActivityResult(data: Intent?, requestCode: Int, resultCode: Int) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1005 -> {
                // A missing "leave_id" extra falls back to 0.
                mLeaveRequestAdapter.withdrawRequest(data?.getIntExtra("leave_id", 0))
                updateEmptyMessage(1)
            }
            1003 -> {
                viewModel.loadEncashRequests(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_leaves, container, false)
        mBinding.vm = viewModel
        mBinding.fragment = this
        mBinding.lifecycleOwner = this
        // The check stops a second register() call, which EventBus rejects for a subscriber that
        // is already registered; onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return mBinding.root
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        viewModel.onCleared()
        super.onDestroyView()
    }

    /**
     * A count of 0 is the only value that acts. leaveRequestModel must already be set by
     * onWithdraw, or the lateinit read throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CountValue) {
        if (event.count == 0) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("status", LeaveStatus.WITHDRAWN.type)
            jsonObject.addProperty("remarks", leaveRequestModel.remarks)
            // A null id or employee id is sent as 0 rather than stopping the call.
            val leaveId = leaveRequestModel.id ?: 0
            val empId = leaveRequestModel.empId ?: 0
            if (!Utils.isInternetConnected(viewModel.context)) {
                val context = viewModel.context
                ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
            } else {
                // The disposable is handed to the view model so the request goes with it.
                viewModel.addDisposable(
                    CAApiService.create().updateLeaveRequest(leaveId, empId, jsonObject)
                        .subscribeOn(Utils.getScheduler())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(CallbackDispatcher(viewModel, 6), ViewModelErrorConsumer(viewModel, 6))
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.swipeRefresh.setColorSchemeResources(R.color.dark_sky_blue)
        mBinding.swipeRefresh.setOnRefreshListener { viewModel.refreshData() }
        mBinding.swipeRefreshPending.setColorSchemeResources(R.color.dark_sky_blue)
        mBinding.swipeRefreshPending.setOnRefreshListener { viewModel.loadLeaveRequests(false) }
        // Pull-to-refresh is enabled only when the scroll is at the top, so a downward drag
        // mid-list scrolls instead of refreshing. While a refresh runs, the state is left alone.
        mBinding.nestedScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY == 0 && mBinding.swipeRefresh.isRefreshing) {
                mBinding.swipeRefresh.isEnabled = true
            }
            if ((scrollY == 0 && mBinding.swipeRefresh.isEnabled
                    .not()) || mBinding.swipeRefresh.isRefreshing
            ) {
                return@OnScrollChangeListener
            }
            mBinding.swipeRefresh.isEnabled = (scrollY == 0)
        })
        mBinding.swipeRefreshArchive.setColorSchemeResources(R.color.dark_sky_blue)
        mBinding.swipeRefreshArchive.setOnRefreshListener { viewModel.loadLeaveHistory() }
        super.setDefaultObservable(viewModel)
        // Each of these three flags drives one progress bar and one empty-message slot: balances
        // 0, requests 1, history 2.
        viewModel.isLoading.observe(viewLifecycleOwner, {
            mBinding.progress.visibility = if (it) View.VISIBLE else View.GONE
            if (mBinding.swipeRefresh.isRefreshing) {
                mBinding.swipeRefresh.isRefreshing = false
            }
            updateEmptyMessage(0)
        })
        viewModel.isEmptyState.observe(viewLifecycleOwner, {
            mBinding.progressPending.visibility = if (it) View.VISIBLE else View.GONE
            if (mBinding.swipeRefreshPending.isRefreshing) {
                mBinding.swipeRefreshPending.isRefreshing = false
            }
            updateEmptyMessage(1)
        })
        viewModel.isErrorState.observe(viewLifecycleOwner, {
            mBinding.progressArchive.visibility = if (it) View.VISIBLE else View.GONE
            if (mBinding.swipeRefreshArchive.isRefreshing) {
                mBinding.swipeRefreshArchive.isRefreshing = false
            }
            updateEmptyMessage(2)
        })
        viewModel.leaveBalances.observe(viewLifecycleOwner, {
            // A null list clears the balances and stops the spinner, since no new list will arrive
            // to do it.
            if (it == null) {
                mLeaveBalanceAdapter.clearItems()
                if (mBinding.swipeRefresh.isRefreshing) {
                    mBinding.swipeRefresh.isRefreshing = false
                }
                return@observe
            }
            mLeaveBalanceAdapter.items = it
            mBinding.swipeRefresh.isEnabled = true
        })
        viewModel.leaveRequests.observe(viewLifecycleOwner, {
            // Null is skipped, so clearing leaveRequests before a refresh keeps the old rows shown
            // until the new list arrives.
            if (it == null) return@observe
            mLeaveRequestAdapter.items = it
            mBinding.swipeRefreshPending.isEnabled = true
        })
        viewModel.tabState.observe(viewLifecycleOwner, {
            if (it?.leavePendingVisibility == View.VISIBLE) {
                if (firstLoad) {
                    viewModel.loadLeaveRequests(false)
                    firstLoad = false
                }
            } else if (it?.leaveArchiveVisibility == View.VISIBLE) {
                // History is fetched only while its adapter is empty (DEFAULT_VALUE3 is 0), so
                // switching back to this tab does not reload it.
                if (mLeaveHistoryAdapter.itemCount <= DEFAULT_VALUE3) viewModel.loadLeaveHistory()
            }
        })
        // A withdrawal changes both the balances and the request list, so both are reloaded.
        viewModel.leaveWithdrawResult.observe(viewLifecycleOwner, {
            viewModel.loadLeaveBalances(false)
            viewModel.loadLeaveRequests(false)
        })
        viewModel.leaveEncashments.observe(viewLifecycleOwner, {
            mLeaveEncashRequestAdapter.applyFilter()
        })
        viewModel.leaveHistory.observe(viewLifecycleOwner, {
            mLeaveHistoryAdapter.items = it
        })
        viewModel.requestState.observe(viewLifecycleOwner, {
            updateEmptyMessage(1)
        })
        viewModel.actionTriggered.observe(viewLifecycleOwner, {
            if(it == 1){
                // Reset to null first so the observer ignores the stale value and only the
                // refreshed list reaches the adapter.
                viewModel.leaveRequests.value = null
                viewModel.refreshLeaves()
            }
        })
        viewModel.uiState.pendingVisibility.observe(viewLifecycleOwner, {
            mBinding.swipeRefreshPending.isEnabled = it == View.VISIBLE
        })
        viewModel.uiState.archiveVisibility.observe(viewLifecycleOwner, {
            mBinding.swipeRefreshArchive.isEnabled = it == View.VISIBLE
        })

        // Three balance cards per row.
        setupRecyclerLayout(3)
        mBinding.rvPending.recycledViewPool.clear()
        mBinding.rvPending.setHasFixedSize(true)
        mBinding.rvPending.adapter = mLeaveEncashRequestAdapter
        mBinding.recyclerView.recycledViewPool.clear()
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.adapter = mLeaveRequestAdapter
        mBinding.rvArchive.recycledViewPool.clear()
        mBinding.rvArchive.setHasFixedSize(true)
        mBinding.rvArchive.adapter = mLeaveHistoryAdapter
        viewModel.loadLeaveBalances(false)
        if(UserSession.profile  == null){
            UserSession.profile = CAttendanceApplication.instance.getUserDetails(PreferenceUtils.getInstance(CAttendanceApplication.instance))
        }
        // Two-level approval adds status 6 to the filter. This list leaves out status 1, while the
        // fallback in the EmptyState handler includes it.
        val leaveFilter = if (UserSession.profile?.isLeaveApprovalTwoLevel == true) "0,2,3,5,6" else "0,2,3,5"
        // Saved so the EmptyState handler can read the current filter back.
        PreferenceUtils.getInstance(requireContext()).setString("leave_filter", leaveFilter)
        viewModel.statusFilter = leaveFilter
    }

    /**
     * requestCode chooses the section: 0 balances, 1 requests, 2 history. Requests count as empty
     * only when both the leave and the encashment lists are empty. Any other code, or a false
     * flag, hides the message.
     */
    fun updateEmptyMessage(requestCode: Int) {
        val text = when {
            (viewModel.isLoading.value == true) && (requestCode == 0) && mLeaveBalanceAdapter.itemCount <= 0 -> getString(R.string.no_leave_balance_available)
            (viewModel.isEmptyState.value == true) && (requestCode == 1)
                    && (mLeaveRequestAdapter.itemCount <= 0 && mLeaveEncashRequestAdapter.itemCount <= 0) -> getString(R.string.no_leave_request_available)
            viewModel.isErrorState.value == true && requestCode == 2 && mLeaveHistoryAdapter.itemCount <= 0 -> getString(R.string.no_leave_history_available)
            else -> ""
        }
        mBinding.empty.text = text
        // An empty string hides the view instead of leaving a blank gap.
        if (text.isNotEmpty()) {
            mBinding.empty.visibility = View.VISIBLE
        } else {
            mBinding.empty.visibility = View.GONE
        }
    }

    fun setupRecyclerLayout(spanCount: Int) {
        val layoutManager = GridLayoutManager(requireActivity(), spanCount)
        mBinding.rvLeaveBalance.layoutManager = layoutManager
        mBinding.rvLeaveBalance.setHasFixedSize(true)
        mBinding.rvLeaveBalance.adapter = mLeaveBalanceAdapter
    }

    fun updateTabTextAppearance(pos: Int) {
        // TextView.setTextAppearance(int) exists only from API 23. Older devices use
        // TextViewCompat. Only the tab matching pos (1 to 3) is bold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBinding.pending.setTextAppearance((if (pos == 1) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold))
            mBinding.requests.setTextAppearance((if (pos == 2) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold))
            mBinding.congress.setTextAppearance((if (pos == 3) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold))
        } else {
            TextViewCompat.setTextAppearance(mBinding.pending, (if (pos == 1) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold))
            TextViewCompat.setTextAppearance(mBinding.requests, (if (pos == 2) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold))
            TextViewCompat.setTextAppearance(mBinding.congress, (if (pos == 3) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EmptyState) {
        // An empty saved filter means none is applied. The default list is used and the plain
        // filter icon is shown. Otherwise the "applied" icon is shown.
        var filter = PreferenceUtils.getInstance(requireContext()).getString("leave_filter")
        if (filter.isEmpty()) {
            if(UserSession.profile == null){
                UserSession.profile = CAttendanceApplication.instance.getUserDetails(PreferenceUtils.getInstance(CAttendanceApplication.instance))
            }
            filter = if (UserSession.profile?.isLeaveApprovalTwoLevel == true) "0,1,2,3,5,6" else "0,1,2,3,5"
            mBinding.headerContainer.ivMenu.setImageResource(R.drawable.ic_filter)
        } else {
            mBinding.headerContainer.ivMenu.setImageResource(R.drawable.ic_filter_apply)
        }
        viewModel.statusFilter = filter
        // The old rows are cleared before a forced reload so results from the previous filter do
        // not mix with the new ones.
        mLeaveRequestAdapter.clearItems()
        viewModel.loadLeaveRequests(false, isRefresh = true)
        mLeaveEncashRequestAdapter.applyFilter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(isLeaveApplied: ItemPosition) {
        // Same reset-then-refresh as for actionTriggered 1.
        viewModel.leaveRequests.value = null
        viewModel.refreshLeaves()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EnabledFlag) {
        // Progress is shown while the flag is false and hidden once it is true.
        viewModel.uiState.progressVisibility.set(if (event.enabled) View.GONE else View.VISIBLE)
    }
}
