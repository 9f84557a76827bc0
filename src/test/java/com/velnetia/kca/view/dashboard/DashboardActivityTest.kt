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
import com.velnetia.kca.view.leave.LeavesActivity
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

    private fun openDashboard(): DashboardActivity =
        Robolectric.buildActivity(DashboardActivity::class.java, SignedIn.signIn()).setup().get()

    @Test
    fun pullToRefreshReloadsTheProfile() {
        val activity = openDashboard()
        val refresh = activity.mBinding.swipeRefresh
        refresh.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener
        PreferenceUtils.getInstance(app).setString("emp_name", "")
        listener.onRefresh()
        SignedIn.waitFor { !refresh.isRefreshing }

        assertFalse(refresh.isRefreshing)
        assertEquals("Eli Employee", PreferenceUtils.getInstance(app).getString("emp_name"))
    }

    @Test
    fun theDashboardLoadsTheKeysAndSubscribesToPubNub() {
        openDashboard()
        SignedIn.waitFor { PubNubManager.instance?.pubnub != null }

        val manager = PubNubManager.instance!!
        assertEquals("sub-c-standin", manager.listener!!.subscribeKey)
        assertNotNull(manager.receiver)
        assertFalse(PreferenceUtils.getInstance(app).getString("encrypted_gcp_key").isEmpty())
    }

    @Test
    fun aNewDeviceTokenIsSentAndStored() {
        val activity = openDashboard()
        e0_2(activity.viewModel, 1).onComplete(Tasks.forResult("device-token-1"))
        SignedIn.waitFor { PreferenceUtils.getInstance(app).getString("device_token").isNotEmpty() }

        assertEquals("device-token-1", PreferenceUtils.getInstance(app).getString("device_token"))
    }
}
