package com.velnetia.kca

import android.app.NotificationManager
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import com.google.gson.Gson
import com.velnetia.kca.model.profile.ProfileResponse
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import org.robolectric.RuntimeEnvironment
import dagger.hilt.android.flags.FragmentGetContextFix
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.host.Device

@RunWith(RobolectricTestRunner::class)
class CAttendanceApplicationTest {

    @Test
    fun startInjectsTheApplicationComponent() {
        val app = RuntimeEnvironment.getApplication() as CAttendanceApplication
        assertSame(app.generatedComponent(), CAttendanceApplication.appComponent)
        // Hilt's own entry points resolve through the application's component, which binds no
        // @DisableFragmentGetContextFix flag: Hilt then keeps the fix disabled.
        assertTrue(FragmentGetContextFix.isFragmentGetContextFixDisabled(app))
    }

    @Test
    fun aLocationProviderChangeStartsLiveTrackingOfACheckedInEmployee() {
        val app = RuntimeEnvironment.getApplication() as CAttendanceApplication
        Device.start(app)
        val prefs = PreferenceUtils.getInstance(app)
        prefs.setInt("last_attendance_source", 2)
        prefs.setString("check_in_time", "09:00")
        prefs.setString("check_out_time", "")
        UserSession.profile = Gson().fromJson("""{"isLiveLocationTrackingAllowed":true}""", ProfileResponse::class.java)

        // The device's location switch is turned on: the system tells every receiver of this action.
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        Device.runDueWork()

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertNotNull("location service in the foreground", notifications.getNotification(204))
    }
}
