/*
 * Opens the dashboard after a real sign-in against the backend started by Backend.start and checks
 * what the loaded profile drives: which tiles are shown and in what order, the screen each tile
 * opens, pull-to-refresh reloading the profile, PubNub keys and subscription, and a new device
 * token being sent and stored. Every test starts the backend and the device helper, signs in
 * through SignedIn.signIn and builds DashboardActivity from the intent the sign-in screen started.
 * Tile tests wait for the feature flags, lay the tile list out by hand and empty the
 * started-activity queue before tapping, so each tap's result is read on its own.
 */
package com.velnetia.kca.view.dashboard

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.PubNubManager
import com.google.android.gms.tasks.Tasks
import androidx.camera.camera2.internal.e0_2
import com.velnetia.kca.R
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.view.SignedIn
import com.velnetia.kca.view.attendance.AttendanceCalendarViewActivity
import com.velnetia.kca.view.exceptions.ExceptionsActivity
import com.velnetia.kca.view.journeyplans.MapPlanVisitsActivity
import com.velnetia.kca.view.leave.LeavesActivity
import com.velnetia.kca.view.payroll.PayrollActivity
import com.velnetia.kca.view.profile.ProfileActivity
import com.velnetia.kca.view.request.MyRequestsActivity
import com.velnetia.kca.view.inbox.MyInboxActivity
import com.velnetia.kca.view.team.MyTeamActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device

@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(app)
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    /**
     * Builds the dashboard without waiting for anything it loads, so each test waits on its own
     * condition afterwards.
     */
    private fun openDashboard(): DashboardActivity =
        Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.signIn()).setup().get()

    /** The dashboard once the profile it loads on opening has arrived, its tiles laid out on a tall screen. */
    private fun dashboardWithProfile(user: String, password: String): DashboardActivity {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.signIn(user, password)).setup().get()
        // The tile list is read only after featureFlagsChanged turns true, which is taken as the
        // sign that the loaded profile has been applied.
        SignedIn.waitFor { activity.viewModel.featureFlagsChanged.value == true }
        val tiles = activity.mBinding.recyclerView
        // Measured and laid out at exactly 1080 by 4000 pixels so that every tile gets a view
        // holder; findViewHolderForAdapterPosition returns null for rows that were never laid out.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        tiles.layout(0, 0, 1080, 4000)
        // Drains the queue of started activities, so that the screen read after a tile tap is the
        // one that tap started and not one left from signing in.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return activity
    }

    /** Taps the tile titled [title] and returns the screen it starts. */
    private fun tapTile(activity: DashboardActivity, title: Int): String? {
        // indexOfFirst gives -1 when no tile carries that title, and the !! on the view holder
        // then fails the test.
        val position = activity.dashboardAdapter.items.indexOfFirst { it.title == app.getString(title) }
        val tile = activity.mBinding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
        // The tile's click is set by its first binding pass (the next frame).
        DataBindingUtil.getBinding<ViewDataBinding>(tile)!!.executePendingBindings()
        tile.performClick()
        // Null when the tap started nothing; reading nextStartedActivity also takes the intent off
        // the queue, so each tap in the loop is checked alone.
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun theTilesFollowTheProfileAndOpenTheirScreens() {
        val activity = dashboardWithProfile("eli.employee@velnetia.example", "Employee@123")
        // Eli's profile: plan 16 with journey plans and payroll, not a supervisor.
        val screens = listOf(
            R.string.calendar to AttendanceCalendarViewActivity::class.java,
            R.string.profile to ProfileActivity::class.java,
            R.string.exceptions to ExceptionsActivity::class.java,
            R.string.leaves to LeavesActivity::class.java,
            R.string.journey_plans to MapPlanVisitsActivity::class.java,
            R.string.my_requests to MyRequestsActivity::class.java,
            R.string.payroll to PayrollActivity::class.java
        )
        // The titles must match this list exactly and in order, so a missing, extra or moved tile
        // fails before any tile is tapped.
        assertEquals(screens.map { app.getString(it.first) }, activity.dashboardAdapter.items.map { it.title })

        for ((title, screen) in screens) assertEquals(screen.name, tapTile(activity, title))
    }

    @Test
    fun aSupervisorAlsoGetsTheInboxAndTeamTiles() {
        val activity = dashboardWithProfile("maya.manager@velnetia.example", "Manager@123")

        // For a supervisor the inbox and team tiles sit between leaves and journey plans, and the
        // rest keep the order of the employee's list.
        assertEquals(listOf(R.string.calendar, R.string.profile, R.string.exceptions, R.string.leaves, R.string.my_inbox,
            R.string.my_team, R.string.journey_plans, R.string.my_requests, R.string.payroll).map { app.getString(it) },
            activity.dashboardAdapter.items.map { it.title })
        assertEquals(MyInboxActivity::class.java.name, tapTile(activity, R.string.my_inbox))
        assertEquals(MyTeamActivity::class.java.name, tapTile(activity, R.string.my_team))
    }

    @Test
    fun pullToRefreshReloadsTheProfile() {
        val activity = openDashboard()
        val refresh = activity.mBinding.swipeRefresh
        refresh.isRefreshing = true
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly in place of a swipe gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener
        // The stored name is blanked first, so the later check only passes if the refresh wrote it
        // again.
        PreferenceUtils.getInstance(app).setString("emp_name", "")
        listener.onRefresh()
        SignedIn.waitFor { !refresh.isRefreshing }

        assertFalse(refresh.isRefreshing)
        assertEquals("Eli Employee", PreferenceUtils.getInstance(app).getString("emp_name"))
    }

    @Test
    fun theDashboardLoadsTheKeysAndSubscribesToPubNub() {
        openDashboard()
        // The manager, its listener and the receiver are read with !! only after the pubnub client
        // exists; if it never appears within the wait, the test fails there.
        SignedIn.waitFor { PubNubManager.instance?.pubnub != null }

        val manager = PubNubManager.instance!!
        assertEquals("sub-c-standin", manager.listener!!.subscribeKey)
        assertNotNull(manager.receiver)
        // Only checks that some encrypted key was stored, not what it holds.
        assertFalse(PreferenceUtils.getInstance(app).getString("encrypted_gcp_key").isEmpty())
    }

    @Test
    fun aNewDeviceTokenIsSentAndStored() {
        val activity = openDashboard()
        // onComplete is called directly with an already completed Task carrying the token; the
        // test then polls the preferences until the token has been saved.
        e0_2(activity.viewModel, 1).onComplete(Tasks.forResult("device-token-1"))
        SignedIn.waitFor { PreferenceUtils.getInstance(app).getString("device_token").isNotEmpty() }

        assertEquals("device-token-1", PreferenceUtils.getInstance(app).getString("device_token"))
    }
}
