/*
 * Hosts three paged request lists that share one view model. init reads the saved status filters
 * into the view model, attaches adapters, paging and refresh listeners, registers the view model
 * observers and opens the leave tab by clicking it. Page counters and the fetch flags are public
 * fields that the separate listeners and observers read and change. Filter sheets, detail screens
 * and the confirmation sheet report back through EventBus events, which either reset and reload a
 * list or patch a row's status and the pending counts. Leave row buttons open a confirmation
 * sheet, while shift row buttons send the status at once.
 */
package com.velnetia.kca.view.inbox

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding.MyInboxBinding
import app.camera.control.MultiCallback
import app.dispatch.SwitchListener
import app.model.EmptyState
import app.model.IdLabel
import app.model.MyInboxExceptionFilterAppliedEvent
import app.model.StringPair
import app.observers.LiveDataObserver
import app.observers.LiveDataObserver2
import app.observers.LiveDataObserver3
import app.observers.ViewChangeObserver
import app.pipeline.CallbackHandler
import androidx.camera.camera2.internal.CallbackDispatcher2
import camera.ui.ObserverDispatcher
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveStatus
import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.model.myInbox.MyInboxLeave
import com.velnetia.kca.model.myInbox.MyInboxShift
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.viewmodel.inbox.MyInboxVM
import inbox.BaseInboxActivity
import inbox.InboxChangeObserver
import inbox.InboxEventObserver
import inbox.InboxListObserver
import inbox.MyInboxExceptionAdapter
import inbox.MyInboxExceptionPagingListener
import inbox.MyInboxLeaveAdapter
import inbox.MyInboxLeavePagingListener
import inbox.MyInboxSearchWatcher
import inbox.MyInboxShiftAdapter
import inbox.MyInboxShiftPagingListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The supervisor's inbox: pending leave, exception and shift-change requests in three tabs, each a
 * paged list with pull to refresh. The list logic sits in the shared observers and listeners this
 * screen registers; the tab switching in the binding's tab click listeners.
 */
class MyInboxActivity : BaseInboxActivity(), MyInboxLeaveAdapter.LeaveActionListener,
    MyInboxExceptionAdapter.ExceptionActionListener, MyInboxShiftAdapter.ShiftActionListener {

    companion object {
        /**
         * Page index every list starts from and is reset to when its filter changes.
         */
        const val INITIAL_PAGE = 0
    }

    /**
     * Created on first access and kept across configuration changes for this activity.
     */
    val viewModel: MyInboxVM by viewModels()
    lateinit var dataBinding: MyInboxBinding

    /**
     * Each adapter gets this activity as both context and row-action listener, and is built when
     * init first attaches it.
     */
    val leaveAdapter by lazy { MyInboxLeaveAdapter(this, this) }
    val exceptionAdapter by lazy { MyInboxExceptionAdapter(this, this) }
    val shiftAdapter by lazy { MyInboxShiftAdapter(this, this) }

    // Last loaded page and size of each list; the paging listeners ask for the next page.
    @JvmField var leavePage = INITIAL_PAGE
    @JvmField var leaveTotal = 0
    @JvmField var exceptionPage = INITIAL_PAGE
    @JvmField var exceptionTotal = 0
    @JvmField var shiftPage = INITIAL_PAGE

    // True while a next page is being fetched, so scrolling does not ask for it twice.
    @JvmField var hasMoreLeaves = false
    @JvmField var hasMoreExceptions = false
    @JvmField var hasMoreShifts = false

    /**
     * A shift request decided on its details screen comes back with RESULT_OK and reloads the
     * shift list.
     */
    val shiftDetailsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SwitchListener(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_inbox)
        dataBinding.lifecycleOwner = this
        dataBinding.setViewModel(viewModel)
        init()
    }

    fun init() {
        setDefaultObservable(viewModel)

        // The statuses each list asks for come from the saved filters; "0" is pending.
        val preferenceUtils = PreferenceUtils.getInstance(this)
        // The saved string is used as is unless it is empty, in which case the list asks for "0";
        // the filter events below repeat this read.
        viewModel.leaveIds = preferenceUtils.getString("my_inbox_leave_filter").ifEmpty { "0" }
        viewModel.exceptionIds = preferenceUtils.getString("my_inbox_exception_filter").ifEmpty { "0" }

        dataBinding.rvMyInboxLeave.adapter = leaveAdapter
        dataBinding.rvMyInboxException.adapter = exceptionAdapter
        dataBinding.rvMyInboxShift.adapter = shiftAdapter
        // Each paging listener is attached to the list whose page counter it advances.
        dataBinding.rvMyInboxLeave.addOnScrollListener(MyInboxExceptionPagingListener(this))
        dataBinding.rvMyInboxException.addOnScrollListener(MyInboxShiftPagingListener(this))
        dataBinding.rvMyInboxShift.addOnScrollListener(MyInboxLeavePagingListener(this))

        dataBinding.srlLeave.setOnRefreshListener(MultiCallback(this, 7))
        dataBinding.srlException.setOnRefreshListener(CallbackHandler(this, 10))
        dataBinding.srlShift.setOnRefreshListener(CallbackDispatcher2(this, 0))

        dataBinding.layoutHeaderInbox.searchInput.addTextChangedListener(MyInboxSearchWatcher(this))

        viewModel.leaveResponse.observe(this, InboxListObserver(this, 0))
        viewModel.leaveList.observe(this, LiveDataObserver3(this, 6))
        viewModel.exceptionResponse.observe(this, LiveDataObserver2(this, 3))
        viewModel.exceptionList.observe(this, ViewChangeObserver(this, 2))
        viewModel.shiftResponse.observe(this, LiveDataObserver(this, 3))
        viewModel.networkErrorEvent.observe(this, InboxEventObserver(this, 0))
        viewModel.isLeaveEnabled.observe(this, InboxListObserver(this, 1))
        viewModel.isExceptionLoaded.observe(this, InboxEventObserver(this, 1))
        viewModel.isShiftLoaded.observe(this, InboxChangeObserver(this, 1))
        viewModel.refreshEvent.observe(this, InboxChangeObserver(this, 0))
        viewModel.toolbar.closeEvent.observe(this, ObserverDispatcher(this, 5))
        // The flag goes back to false before the sheet opens. LiveData hands its latest value to
        // each new observer, for example after recreation, and a lingering true would open the
        // filter again.
        viewModel.toolbar.openEvent.observe(this) { open ->
            if (open) {
                viewModel.toolbar.openEvent.value = false
                showFilter()
            }
        }

        // The leave tab is the first one shown (its click listener is set by the first binding pass).
        dataBinding.executePendingBindings()
        // performClick runs the tab's click listener right away, so the leave tab is selected
        // exactly as if it had been tapped.
        dataBinding.tvLeaveTab.performClick()
    }

    /**
     * Opens the status filter of the tab on screen; the shift tab has none.
     */
    fun showFilter() {
        // Leave is checked first. With only the shift tab visible no branch matches and nothing
        // opens.
        when {
            viewModel.isLeaveTabVisible.get() ->
                MyInboxLeaveFilterFragment().show(supportFragmentManager, "MyInboxLeaveFilterFragment")
            viewModel.isExceptionTabVisible.get() ->
                MyInboxExceptionFilterFragment().show(supportFragmentManager, "MyInboxExceptionFilterFragment")
        }
    }

    /**
     * Styles the tab labels: 1 leaves, 2 exceptions, 3 shifts are shown selected.
     */
    fun updateTabStyles(tab: Int) {
        val selected = ContextCompat.getColor(this, R.color.dark_sky_blue)
        val unselected = ContextCompat.getColor(this, R.color.gray_text)
        // Any tab value outside 1 to 3, such as 0, leaves all three labels gray.
        dataBinding.tvLeaveTab.setTextColor(if (tab == 1) selected else unselected)
        dataBinding.tvExceptionTab.setTextColor(if (tab == 2) selected else unselected)
        dataBinding.tvShiftTab.setTextColor(if (tab == 3) selected else unselected)
    }

    /**
     * Shows the empty view when the list of [type] (0 leaves, 1 exceptions, 2 shifts) is on
     * screen and holds no rows; -1 hides it. Offline, the text says so.
     */
    fun updateEmptyState(type: Int) {
        // -1 means there is nothing to judge: the list is not on screen or the type is unknown.
        // For example, type 1 while the leave tab is shown hides the empty view even if the
        // exception list is empty.
        val count = when (type) {
            0 -> if (viewModel.isLeaveTabVisible.get()) leaveAdapter.itemCount else -1
            1 -> if (viewModel.isExceptionTabVisible.get()) exceptionAdapter.itemCount else -1
            2 -> if (viewModel.isShiftTabVisible.get()) shiftAdapter.itemCount else -1
            else -> -1
        }
        // Only a list that is on screen with zero rows shows the view; connectivity is checked at
        // that moment to choose between not_available and no_internet.
        if (count == 0) {
            dataBinding.tvEmptyView.text = getString(if (Utils.isInternetConnected(this)) R.string.not_available else R.string.no_internet)
            dataBinding.tvEmptyView.visibility = View.VISIBLE
        } else {
            dataBinding.tvEmptyView.visibility = View.GONE
        }
    }

    // Leave row buttons: both ask for confirmation first.
    override fun onPrimaryAction(leave: MyInboxLeave, action: String) {
        // Approve and reject share one path; only the action string tells them apart.
        showLeaveConfirmation(leave, action)
    }

    override fun onSecondaryAction(leave: MyInboxLeave, action: String) {
        showLeaveConfirmation(leave, action)
    }

    private fun showLeaveConfirmation(leave: MyInboxLeave, action: String) {
        val fragment = MyInboxConfirmationDialogFragment()
        fragment.arguments = Bundle().apply {
            putInt("leave_id", leave.id)
            // A null relation level is sent as 0.
            putInt("relation_level_with_login_user", leave.relationLevelWithLoginUser ?: 0)
            putString("action_type", action)
        }
        fragment.show(supportFragmentManager, "MyInboxConfirmationDialogFragment")
    }

    override fun onExceptionSelected(exception: MyInboxException) {
        // The whole row goes in the "response" extra, which requires MyInboxException to be
        // Parcelable or Serializable.
        startActivity(Intent(this, MyInboxExceptionDetailsActivity::class.java).putExtra("response", exception))
    }

    // Shift row buttons send the status straight away.
    override fun onPrimaryAction(shift: MyInboxShift, position: Int) {
        // A row without an id sends nothing; both buttons make the same call with the row's
        // position.
        shift.id?.let { viewModel.updateShiftRequestStatus(it, position) }
    }

    override fun onSecondaryAction(shift: MyInboxShift, position: Int) {
        shift.id?.let { viewModel.updateShiftRequestStatus(it, position) }
    }

    override fun onShiftClick(shift: MyInboxShift) {
        // Always marked as admin from this screen; the result comes back through
        // shiftDetailsLauncher.
        shiftDetailsLauncher.launch(Intent(this, MyInboxShiftDetailsActivity::class.java).putExtra("bundle_shift", shift).putExtra("bundle_is_admin", true))
    }

    /**
     * The leave filter sheet saved "my_inbox_leave_filter": the leave list reloads from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EmptyState) {
        viewModel.leaveIds = PreferenceUtils.getInstance(this).getString("my_inbox_leave_filter").ifEmpty { "0" }
        // The page is reset and the rows are cleared before fetching, so page 0 replaces the old
        // filter's rows instead of following them.
        leavePage = INITIAL_PAGE
        leaveAdapter.clearItems()
        MyInboxVM.fetchMyInboxLeaves(viewModel, false, INITIAL_PAGE)
    }

    /**
     * The exception filter sheet saved "my_inbox_exception_filter": the exception list reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyInboxExceptionFilterAppliedEvent) {
        viewModel.exceptionIds = PreferenceUtils.getInstance(this).getString("my_inbox_exception_filter").ifEmpty { "0" }
        // Same order as the leave filter: ids first, then the page reset, the cleared rows and the
        // fetch.
        exceptionPage = INITIAL_PAGE
        exceptionAdapter.clearItems()
        MyInboxVM.fetchMyInboxExceptions(viewModel, false, INITIAL_PAGE)
    }

    /**
     * A leave was approved or rejected (details screen or confirmation sheet): its row and cached
     * copy take the new status, and a decided request no longer counts as pending (nor in the first
     * loaded row's count, which the leave tab's click reads).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IdLabel) {
        // leaves can hold other entry types, so only MyInboxLeave rows are matched. Every row with
        // the id is updated, so duplicate rows each lower the count.
        leaveAdapter.leaves.filterIsInstance<MyInboxLeave>().filter { it.id == event.id }.forEach {
            it.status = event.label
            viewModel.updateMyInboxLeaveStatusInDB(it)
            // Only a label other than SUBMITTED lowers the pending count. maxOf stops at 0, so a
            // count of 1 goes to 0 and a count of 0 stays 0.
            if (event.label != LeaveStatus.SUBMITTED.type) {
                viewModel.leaveCount.set(maxOf(0, viewModel.leaveCount.get() - 1))
                viewModel.leaveResponse.value?.list?.firstOrNull()?.pendingLeaveRequestCountSupervisor = viewModel.leaveCount.get()
            }
        }
        // The pending count is pushed only while the leave tab is on screen; the adapter is
        // redrawn either way.
        if (viewModel.isLeaveTabVisible.get()) viewModel.updatePendingCount(viewModel.leaveCount.get())
        leaveAdapter.notifyDataSetChanged()
    }

    /**
     * An exception was decided: the row with that sort key takes the new status, and a decided
     * request no longer counts as pending (nor in the first loaded row's count, which the exception
     * tab's click reads).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StringPair) {
        // Rows are matched by sortKey against event.first, and event.second becomes the new
        // status.
        exceptionAdapter.allItems.filter { it.sortKey == event.first }.forEach {
            it.status = event.second
            viewModel.updateMyInboxExceptionInDB(it)
            // As with leaves, a status other than SUBMITTED lowers exceptionCount, never below 0,
            // and writes it back into the first loaded row.
            if (event.second != MyInboxException.SUBMITTED) {
                viewModel.exceptionCount.set(maxOf(0, viewModel.exceptionCount.get() - 1))
                viewModel.exceptionResponse.value?.list?.firstOrNull()?.appliedExceptionRequestCountSupervisior = viewModel.exceptionCount.get()
            }
        }
        if (viewModel.isExceptionTabVisible.get()) viewModel.updatePendingCount(viewModel.exceptionCount.get())
        exceptionAdapter.notifyDataSetChanged()
    }
}
