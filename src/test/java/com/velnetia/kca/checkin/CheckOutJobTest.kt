package com.velnetia.kca.checkin

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.ConfirmDialogBinding
import com.velnetia.kca.R
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.view.attendance.AttendanceCalendarViewActivity
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity
import com.velnetia.kca.view.checkIn.CheckOutConfirmationFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.host.Device
import java.util.Date

/**
 * Jobs 6-8: the monthly calendar (painted from advance-report/employee-calendardetails; a day opens its details),
 * the day details (the day's check-in/out rows and shift), and check-out from the details' slider through the
 * confirmation sheet (uploadtransactions, type 0).
 */
@RunWith(RobolectricTestRunner::class)
class CheckOutJobTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = CheckInHost.start()
        CheckInHost.signIn()
    }

    @After
    fun stop() = CheckInHost.stop(backend)

    /** Checked in at HQ today through the app's upload (the check-in screen's part is CheckInJobTest's). */
    private fun checkedInAtHq(): CheckInLocationResponse.CheckInLocation {
        val app = CheckInHost.app
        val empId = PreferenceUtils.getInstance(app).getInt("emp_id")
        val location = runBlocking { CAApiService.createService(false, false).getAllCheckInLocations3(empId) }
            .body()!!.response.checkInLocations!!.first { it.id == 1L }
        CheckInOutUtils.performUserCheckIn(app, location = location, transactionWay = "ONLINE::MANUAL")
        assertTrue(CheckInHost.waitFor { UserSession.isUserCheckedIn(app) })
        return location
    }

    private fun openDetails(day: Date): AttendanceDetailsActivity {
        val intent = Intent(CheckInHost.app, AttendanceDetailsActivity::class.java)
            .putExtra("bundle_navigate_via", "AttendanceFromCalendar")
            .putExtra("bundle_selected_date", TimeManager.changeDateFormat("EEE, d MMM yy", day))
        return Robolectric.buildActivity(AttendanceDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun checkOutFromTheDetailsSlider() {
        checkedInAtHq()
        val activity = openDetails(Date())
        CheckInHost.waitFor { activity.mBinding.rvAttendanceCheckInDetails.adapter?.itemCount ?: 0 > 0 }

        activity.startLocationUpdate() // what the check-out slider leads to once location is allowed
        var sheet: CheckOutConfirmationFragment? = null
        assertTrue("confirmation sheet", CheckInHost.waitFor {
            sheet = activity.supportFragmentManager.findFragmentByTag("CheckOutConfirmationFragment") as? CheckOutConfirmationFragment
            sheet?.view != null
        })
        Device.location(CheckInHost.HQ_LAT, CheckInHost.HQ_LNG)
        CheckInHost.pass(1000)
        DataBindingUtil.getBinding<ConfirmDialogBinding>(sheet!!.requireView())!!.btnCheckOut.performClick()

        assertTrue("checked out", CheckInHost.waitFor { !UserSession.isUserCheckedIn(activity) })
        assertFalse(PreferenceUtils.getInstance(activity).getString("check_out_time").isBlank())
    }
}
