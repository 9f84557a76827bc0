/*
 * Shows the leave screen's three tabs (balance, requests with encashment requests, and history),
 * each backed by its own adapter and driven by LiveData from LeavesFragmentVM that onViewCreated
 * observes. Row taps come back through the adapter listener interfaces and open detail or apply
 * screens; two of them go through activityResultLauncher, so handleActivityResult can remove a
 * withdrawn request or reload encashments. EventBus events are received only between onCreateView,
 * which registers, and onDestroyView, which unregisters. Withdrawing takes two steps in order:
 * onWithdraw stores the chosen request and shows a bottom sheet, then a CountValue event with
 * count 0 sends the withdrawn status to the server.
 */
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
import androidx.camera.camera2.internal.CallbackDispatcher2
import androidx.camera.camera2.internal.o0
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.camera.control.MultiCallback
import app.leave.ui.LeavesEventObserver
import app.leave.ui.LeavesHistoryObserver
import app.leave.ui.LeavesListObserver
import app.leave.ui.LeavesRequestObserver
import app.observers.LiveDataObserver
import app.observers.LiveDataObserver2
import app.observers.ViewChangeObserver
import app.pipeline.CallbackHandler
import camera.ui.ObserverDispatcher
import com.google.gson.JsonObject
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
import app.binding.FragmentLeavesBinding
import app.model.CountValue
import app.model.EmptyState
import app.model.EnabledFlag
import app.model.ItemPosition
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the listener for the request, history, encashment and apply-type adapters, so every row
 * tap in those lists arrives at one of the methods below.
 */
@AndroidEntryPoint
class LeavesFragment : Hilt_LeavesFragment(), LeaveRequestsAdapter.Listener,
    LeaveHistoryAdapter.LeaveActionHandler, LeaveEncashRequestsAdapter.ItemClickListener, LeaveApplyTypeAdapter.Listener {

    /**
     * Assigned in onCreateView; every method that touches views needs onCreateView to have run
     * first, or reading it throws.
     */
    lateinit var mBinding: FragmentLeavesBinding
    @JvmField
    var dialog: AlertDialog? = null

    val viewModel: LeavesFragmentVM by viewModels()
    /**
     * The lazy adapters belong to the fragment, not the view, so the same instances are attached
     * again when the view is recreated. The ones built with requireContext() need the fragment to
     * be attached on first access.
     */
    val leaveBalanceAdapter: LeaveBalanceAdapter by lazy {
        LeaveBalanceAdapter()
    }
    val leaveEncashRequestAdapter: LeaveEncashRequestsAdapter by lazy {
        LeaveEncashRequestsAdapter(requireContext(), this)
    }
    val leaveRequestAdapter: LeaveRequestsAdapter by lazy {
        LeaveRequestsAdapter(requireContext(), this)
    }
    val leaveHistoryAdapter: LeaveHistoryAdapter by lazy {
        LeaveHistoryAdapter(requireContext(), this)
    }
    /**
     * The last page of requests shown; the next page asked for is one more.
     */
    @JvmField
    var selectedPosition: Int = 0
    /**
     * Set only by onWithdraw and read by the CountValue handler; if that event comes before any
     * onWithdraw, reading it throws.
     */
    lateinit var leaveRequestModel: LeaveRequest
    /**
     * True while a page of requests is on its way, so scrolling to the end asks for no second one.
     */
    @JvmField
    var firstLoad: Boolean = true

    companion object {
        const val DEFAULT_VALUE3 = 0
    }

    /**
     * Passes the tapped record as a Parcelable under "leave_history_id"; no result is expected
     * back.
     */
    override fun onLeaveHistoryClicked(leaveHistoryModel: LeaveHistory) {
        val intent = Intent(context, LeaveHistoryDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("leave_history_id", leaveHistoryModel)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Id 1 opens the plain apply screen with no result. Any other id opens the encashment screen
     * through the launcher, so a successful return reloads the encashment list.
     */
    override fun onItemClick(leaveApplyType: LeaveApplyTypes) {
        if (leaveApplyType.id == 1) {
            startActivity(Intent(context, ApplyLeaveActivity::class.java))
        } else {
            val intent = Intent(context, ApplyLeaveEncashmentActivity::class.java)
            // 1003: result of the encashment screen
            requestCode = 1003
            // If the launcher is null, nothing is launched, but the dialog below is still
            // dismissed.
            activityResultLauncher?.launch(intent)
        }
        dialog?.dismiss()
    }

    /**
     * Launched for a result, so that a withdrawal made on the details screen can remove the row
     * here.
     */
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
     * Keeps the request for the later CountValue event; action_type 0 is passed to the bottom
     * sheet unchanged.
     */
    override fun onWithdraw(leaveRequestModel: LeaveRequest) {
        this.leaveRequestModel = leaveRequestModel
        val bottomSheetFragment = LeaveActionsLinkFragment()
        val bundle = Bundle()
        bundle.putInt("action_type", 0)
        bottomSheetFragment.arguments = bundle
        bottomSheetFragment.show(childFragmentManager, "LeaveActionsLinkFragment")
    }

    override fun onItemClick(item: LeaveEncashmentResponse?) {
        val intent = Intent(context, LeaveEncashmentDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("bundle", item)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Any result other than RESULT_OK is ignored. The codes match the ones set before launching:
     * 1005 removes the returned "leave_id" (0 if the extra is missing, null if there is no data)
     * and rechecks the request tab's empty text; 1003 reloads encashment requests.
     */
    override fun handleActivityResult(data: Intent?, requestCode: Int, resultCode: Int) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1005 -> {
                leaveRequestAdapter.withdrawRequest(data?.getIntExtra("leave_id", 0))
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
        mBinding.setVm(viewModel)
        mBinding.setFragment(this)
        mBinding.lifecycleOwner = this
        // The check is needed because the view can be created again for the same fragment
        // instance, and EventBus throws when the same subscriber registers twice.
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
     * Only a count of 0 sends anything. The body carries the WITHDRAWN status type and the
     * request's current remarks, and a null id or empId is sent as 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CountValue) {
        if (event.count == 0) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("status", LeaveStatus.WITHDRAWN.type)
            jsonObject.addProperty("remarks", leaveRequestModel.remarks)
            val leaveId = leaveRequestModel.id ?: 0
            val empId = leaveRequestModel.empId ?: 0
            // With no connection, a toast is shown and no request is made.
            if (!Utils.isInternetConnected(viewModel.context)) {
                val context = viewModel.context
                ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
            } else {
                // The call runs on Utils.getScheduler() and reports on the main thread. Success
                // and error both go to the view model with tag 6, and the disposable is stored
                // there so it ends with the view model.
                viewModel.addDisposable(
                    CAApiService.create().updateLeaveRequest(leaveId, empId, jsonObject)
                        .subscribeOn(Utils.getScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ViewModelErrorConsumer(viewModel, 6), CallbackDispatcher(viewModel, 6))
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.srlLeaveBalance.setColorSchemeResources(R.color.dark_sky_blue)
        mBinding.srlLeaveBalance.setOnRefreshListener(o0(this, 0))
        mBinding.srlLeaveRequest.setColorSchemeResources(R.color.dark_sky_blue)
        mBinding.srlLeaveRequest.setOnRefreshListener(MultiCallback(this, 8))
        // The next page is asked for when the request list is scrolled to its end.
        mBinding.nsvLeaveRequest.setOnScrollChangeListener(CallbackDispatcher2(this, 0))
        mBinding.srlLeaveHistory.setColorSchemeResources(R.color.dark_sky_blue)
        mBinding.srlLeaveHistory.setOnRefreshListener(CallbackHandler(this, 11))
        super.setDefaultObservable(viewModel)
        // Tab selection: balance (1), requests (2), history (3).
        viewModel.isBalanceSelected.observe(viewLifecycleOwner, LeavesRequestObserver(this, 0))
        viewModel.isRequestSelected.observe(viewLifecycleOwner, LiveDataObserver2(this, 8))
        viewModel.isHistorySelected.observe(viewLifecycleOwner, ViewChangeObserver(this, 8))
        viewModel.leaveBalance.observe(viewLifecycleOwner, LiveDataObserver(this, 10))
        viewModel.leaveRequestList.observe(viewLifecycleOwner, ObserverDispatcher(this, 12))
        viewModel.leaveRequests.observe(viewLifecycleOwner, {
            // Null is skipped, so clearing leaveRequests before a refresh keeps the old rows shown
            // until the new list arrives. Page 0 replaces the rows, later pages add to them.
            if (it == null) return@observe
            mBinding.srlLeaveRequest.isRefreshing = false
            if (it.page == 0) leaveRequestAdapter.clearItems()
            leaveRequestAdapter.addItems(it.list ?: listOf())
            selectedPosition = it.page
            firstLoad = false
            updateEmptyMessage(1)
        })
        viewModel.leaveWithdrawResult.observe(viewLifecycleOwner, LeavesRequestObserver(this, 1))
        viewModel.leaveEncashments.observe(viewLifecycleOwner, LeavesListObserver(this, 1))
        viewModel.leaveHistory.observe(viewLifecycleOwner, LeavesHistoryObserver(this, 1))
        viewModel.requestState.observe(viewLifecycleOwner, LeavesEventObserver(this, 1))
        // Header buttons: back, filter, apply.
        viewModel.actionTriggered.observe(viewLifecycleOwner, LeavesListObserver(this, 0))
        viewModel.headerVM.loading.observe(viewLifecycleOwner, LeavesHistoryObserver(this, 0))
        viewModel.headerVM.empty.observe(viewLifecycleOwner, LeavesEventObserver(this, 0))

        // The balance list is a grid of three columns.
        setupRecyclerLayout(3)
        mBinding.rvLeavesEncashmentRequest.recycledViewPool.clear()
        mBinding.rvLeavesEncashmentRequest.setHasFixedSize(true)
        mBinding.rvLeavesEncashmentRequest.adapter = leaveEncashRequestAdapter
        // The request list is not given a fixed size, unlike the other lists, because its rows
        // grow page by page.
        mBinding.rvLeavesRequest.recycledViewPool.clear()
        mBinding.rvLeavesRequest.adapter = leaveRequestAdapter
        mBinding.rvLeavesHistory.recycledViewPool.clear()
        mBinding.rvLeavesHistory.setHasFixedSize(true)
        mBinding.rvLeavesHistory.adapter = leaveHistoryAdapter
        // The balance is reloaded every time the view is created.
        viewModel.loadLeaveBalance(false)
        // The profile is read back from preferences when the session holds none, so the two-level
        // check below has data to use.
        if(UserSession.profile  == null){
            UserSession.profile = PreferenceUtils.getInstance(requireContext()).getProfileData()
        }
        // Two-level approval adds "6" to the list. The value is saved under "leave_filter", which
        // the EmptyState handler reads back later.
        val leaveFilter = if (UserSession.profile?.isLeaveApprovalTwoLevel == true) "0,2,3,5,6" else "0,2,3,5"
        PreferenceUtils.getInstance(requireContext()).setString("leave_filter", leaveFilter)
        viewModel.statusFilter = leaveFilter
    }

    /**
     * Codes here are 0 for balance, 1 for requests and 2 for history. A message appears only when
     * that tab is selected, the code matches it, and its list is empty. The request tab counts
     * both adapters: for example, 0 leave rows and 2 encashment rows give "", so the view is
     * hidden.
     */
    fun updateEmptyMessage(requestCode: Int) {
        val text = when {
            (viewModel.isBalanceSelected.value == true) && (requestCode == 0) && leaveBalanceAdapter.itemCount <= 0 -> getString(R.string.no_leave_balance_available)
            (viewModel.isRequestSelected.value == true) && (requestCode == 1)
                    && (leaveRequestAdapter.itemCount <= 0 && leaveEncashRequestAdapter.itemCount <= 0) -> getString(R.string.no_leave_request_available)
            viewModel.isHistorySelected.value == true && requestCode == 2 && leaveHistoryAdapter.itemCount <= 0 -> getString(R.string.no_leave_history_available)
            else -> ""
        }
        mBinding.tvEmptyView.text = text
        if (text.isNotEmpty()) {
            mBinding.tvEmptyView.visibility = View.VISIBLE
        } else {
            mBinding.tvEmptyView.visibility = View.GONE
        }
    }

    /**
     * A new GridLayoutManager is built on each call and the balance adapter is attached again.
     */
    fun setupRecyclerLayout(spanCount: Int) {
        val layoutManager = GridLayoutManager(requireActivity(), spanCount)
        mBinding.rvLeaveBalance.layoutManager = layoutManager
        mBinding.rvLeaveBalance.setHasFixedSize(true)
        mBinding.rvLeaveBalance.adapter = leaveBalanceAdapter
    }

    /**
     * Positions 1 to 3 make the matching tab bold and the other two semibold; any other value
     * leaves all three semibold. API 23 and above uses the TextView method, and older versions use
     * TextViewCompat.
     */
    fun updateTabTextAppearance(pos: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBinding.tvBalance.setTextAppearance((if (pos == 1) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold))
            mBinding.tvRequest.setTextAppearance((if (pos == 2) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold))
            mBinding.tvHistory.setTextAppearance((if (pos == 3) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold))
        } else {
            TextViewCompat.setTextAppearance(mBinding.tvBalance, (if (pos == 1) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold))
            TextViewCompat.setTextAppearance(mBinding.tvRequest, (if (pos == 2) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold))
            TextViewCompat.setTextAppearance(mBinding.tvHistory, (if (pos == 3) R.style.TextAppearanceMontserratBold else R.style.TextAppearanceMontserratSemiBold))
        }
    }

    /**
     * An empty saved filter falls back to a default that also includes "1". That default is not
     * saved, and the plain filter icon is shown. A saved filter shows the applied-filter icon.
     * Either way the rows are cleared and page loading restarts as a refresh, and the encashment
     * adapter re-filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EmptyState) {
        var filter = PreferenceUtils.getInstance(requireContext()).getString("leave_filter")
        if (filter.isEmpty()) {
            if(UserSession.profile == null){
                UserSession.profile = PreferenceUtils.getInstance(requireContext()).getProfileData()
            }
            filter = if (UserSession.profile?.isLeaveApprovalTwoLevel == true) "0,1,2,3,5,6" else "0,1,2,3,5"
            mBinding.layoutHeader.leftButton.setImageResource(R.drawable.ic_filter)
        } else {
            mBinding.layoutHeader.leftButton.setImageResource(R.drawable.ic_filter_apply)
        }
        viewModel.statusFilter = filter
        leaveRequestAdapter.clearItems()
        viewModel.loadLeaveRequests(isRefresh = true)
        leaveEncashRequestAdapter.applyFilter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(isLeaveApplied: ItemPosition) {
        // Reset to null first, so the request tab reloads the list with the new leave.
        viewModel.leaveRequests.value = null
        viewModel.showRequestTab()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EnabledFlag) {
        viewModel.headerVM.progressVisibility.set(if (event.enabled) View.GONE else View.VISIBLE)
    }
}
