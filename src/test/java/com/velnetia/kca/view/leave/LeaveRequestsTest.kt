/*
 * Checks the requests tab of the leaves screen. Setup creates one request for user 101 and keeps
 * its id. One test adds twelve more requests and scrolls to the bottom to see paging. One pulls to
 * refresh and checks that the spinner stops. One opens the filter sheet, keeps only status "3" and
 * expects an empty list with the empty view's text shown. Every test first waits for the four
 * balance cards, so the screen has finished its first load before the tab changes.
 */
package com.velnetia.kca.view.leave

import androidx.databinding.DataBindingUtil
import app.binding.LeaveFilterFragmentBinding
import com.velnetia.kca.R
import com.velnetia.kca.utils.PreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend

/**
 * The requests tab pages Eli's leave requests from leave-request/summary/{id}; the status filter sheet
 * (header filter button, pref leave_filter) reloads them.
 */
@RunWith(RobolectricTestRunner::class)
class LeaveRequestsTest {
    private lateinit var backend: StandInBackend
    /**
     * Id of the request made in start; the tests expect it as the first row.
     */
    private var id = 0

    @Before
    fun start() {
        backend = Leave.start()
        id = Leave.request()
    }

    @After
    fun stop() = Leave.stop(backend)

    /** Paging: with 13 requests, the list scrolled to its end shows the next page's 3 rows under the first 10. */
    @Test
    fun scrollingToTheEndShowsTheNextPage() {
        // Requests start more than twenty days ahead. The day is moved forward before each
        // attempt, so the first one is 21 days out.
        var day = java.time.LocalDate.now().plusDays(20)
        // Counting starts at 1 because start already made a request, so twelve successes bring the
        // total to 13.
        var made = 1
        // A refused day does not raise the count and the loop simply tries the next day. The loop
        // ends only after twelve requests have been accepted.
        while (made < 13) {
            day = day.plusDays(1)
            // On Duty requests (no balance limit); a day off or holiday is refused and skipped.
            if (runCatching { Leave.api.getLeaveRequest(com.velnetia.kca.model.leave.RequestLeaveRequest(1210, 101,
                    com.velnetia.kca.model.leave.RequestLeaveRequest.RequestLeaveType(4), day.toString(), 1, day.toString(), 0, "client", "")).blockingFirst().response.id }.isSuccess) made++
        }
        val activity = Robolectric.buildActivity(LeavesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostLeaveFragment) as LeavesFragment
        Leave.waitUntil { fragment.leaveBalanceAdapter.itemCount == 4 }
        fragment.mBinding.tvRequest.performClick()
        val list = fragment.mBinding.rvLeavesRequest
        // childCount counts the row views in the list, so 10 is the size of the first page.
        Leave.waitUntil { list.childCount == 10 }
        val scroll = fragment.mBinding.nsvLeaveRequest
        // The content height minus the viewport height is the largest scroll offset. For example,
        // content 2400 high in a viewport 1920 high scrolls to 480, the very end, which is where
        // the next page is requested.
        scroll.scrollTo(0, scroll.getChildAt(0).height - scroll.height)
        // 13 rows are the first page's 10 plus the next page's 3.
        Leave.waitUntil { list.childCount == 13 }
    }

    /** A pull on the requests tab reloads the rows and stops its spinner once the list arrives. */
    @Test
    fun aPullOnTheRequestsTabStopsItsSpinnerWhenTheListArrives() {
        val activity = Robolectric.buildActivity(LeavesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostLeaveFragment) as LeavesFragment
        Leave.waitUntil { fragment.leaveBalanceAdapter.itemCount == 4 }
        fragment.mBinding.tvRequest.performClick()
        Leave.waitUntil { fragment.leaveRequestAdapter.itemCount == 1 }

        // Setting the spinner on first means the wait below passes only when the fragment turns it
        // off after the reload.
        fragment.mBinding.srlLeaveRequest.isRefreshing = true
        Leave.pull(fragment.mBinding.srlLeaveRequest)
        Leave.waitUntil { !fragment.mBinding.srlLeaveRequest.isRefreshing }
        // The reloaded list still starts with the request made in start.
        assertEquals(id, fragment.leaveRequestAdapter.items[0].id)
    }

    @Test
    fun theRequestsTabListsThePendingRequestAndTheFilterSheetReloadsIt() {
        val activity = Robolectric.buildActivity(LeavesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostLeaveFragment) as LeavesFragment
        Leave.waitUntil { fragment.leaveBalanceAdapter.itemCount == 4 }

        fragment.mBinding.tvRequest.performClick()
        Leave.waitUntil { fragment.leaveRequestAdapter.itemCount == 1 }
        assertEquals(id, fragment.leaveRequestAdapter.items[0].id)
        assertEquals("Casual Leave", fragment.leaveRequestAdapter.items[0].leaveType?.leaveName)

        // The header's filter button opens the sheet; only "rejected" is kept and applied.
        fragment.mBinding.layoutHeader.leftButton.performClick()
        Leave.waitUntil { fragment.childFragmentManager.findFragmentByTag("LeaveFilterFragment")?.view != null }
        val sheet = fragment.childFragmentManager.findFragmentByTag("LeaveFilterFragment") as LeaveFilterFragment
        // Selection is set directly on the adapter's items instead of by clicking, so when Apply
        // reads the items only value "3" is selected.
        sheet.getAdapter().items.forEach { it.isSelected = it.value == "3" }
        DataBindingUtil.getBinding<LeaveFilterFragmentBinding>(sheet.requireView())!!.btnApply.performClick()

        // The preference is checked right after the click, with no wait, so Apply must write it
        // during the click.
        assertEquals("3", PreferenceUtils.getInstance(activity).getString("leave_filter"))
        // The only request is pending, so filtering on "3" leaves nothing. The test waits on the
        // view model's list before checking the adapter and the empty view.
        Leave.waitUntil { fragment.viewModel.leaveRequests.value?.list?.isEmpty() == true }
        assertEquals(0, fragment.leaveRequestAdapter.itemCount)
        assertTrue(fragment.mBinding.tvEmptyView.text.isNotEmpty())
    }
}
