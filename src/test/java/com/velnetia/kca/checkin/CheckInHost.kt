/*
 * Sets up and drives the check-in tests under Robolectric. SignedInHost brings up the backend and
 * the device and signs the employee in before each test, then stops the backend after it.
 * CheckInHost holds the steps the tests chain together. The usual path is openCheckIn, then
 * takePhoto (which runs the camera activity through runForResult), then pickFirstLocation and
 * proceedAndWaitForCheckIn; check-out tests go through checkedInAtHq and checkOutSheetAtHq
 * instead. Every wait goes through waitFor, which idles the main looper, and a pass comes before
 * each tap that follows another so the app's tap-interval guards accept it.
 */
package com.velnetia.kca.checkin

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckInBinding
import app.binding.ConfirmDialogBinding
import app.binding.ProfileHeaderBinding
import com.velnetia.kca.R
import com.velnetia.kca.camerax.fragments.CameraFragment
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.view.attendance.AttendanceDetailsActivity
import com.velnetia.kca.view.checkIn.CheckInActivity
import com.velnetia.kca.view.checkIn.CheckOutConfirmationFragment
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.velnetia.kca.journeyplans.Journey
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device
import java.time.Duration
import java.util.Date

/**
 * Base of the check-in job tests (one job a class): before each test the stand-in backend and the device are up and
 * the employee is signed in; after it the backend stops.
 */
abstract class SignedInHost {
    /**
     * Assigned in startHost and handed to stop in stopHost. Being lateinit, reading it in stopHost
     * throws if start threw before the assignment.
     */
    private lateinit var backend: StandInBackend

    /**
     * The order matters: start runs first, so the backend and device are up before the employee
     * signs in.
     */
    @Before
    fun startHost() {
        backend = CheckInHost.start()
        Journey.signIn()
    }

    @After
    fun stopHost() = CheckInHost.stop(backend)
}

/**
 * The host side of the check-in tests: the stand-in backend, a device with location and camera permission, an
 * employee signed in the way the sign-in screen keeps it, waiting, handing a started activity's result back, and the
 * check-in screen driven as a user does (opened at a place, the photo taken on the camera screen, a location picked,
 * proceed).
 */
object CheckInHost {
    /**
     * A getter rather than a stored value, so each access reads the application of the test that
     * is running now.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Velnetia HQ in the seed (location 1, range 200 m); a fix a few metres from it. */
    const val HQ_LAT = 18.5305
    const val HQ_LNG = 73.8471

    /**
     * The backend starts first, then the device. Location permissions (background included) and
     * the camera permission are granted up front, so the screens find them already allowed.
     */
    fun start(): StandInBackend {
        val backend = Backend.start()
        Device.start(app)
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA
        )
        return backend
    }

    fun stop(backend: StandInBackend) {
        backend.stop()
        // get builds every URL from kca.backend, so clearing the property here keeps one test's
        // address from reaching the next.
        System.clearProperty("kca.backend")
    }

    /** GET on the backend as the signed-in employee, for checks the screens don't make themselves. */
    fun get(path: String): String {
        // The URL is the property, then "prod/", then path: "employee-transaction/KCA-101" becomes
        // <property>prod/employee-transaction/KCA-101, so the property must end with a slash. The
        // token is the one sign-in left in preferences.
        val request = Request.Builder().url(System.getProperty("kca.backend") + "prod/" + path)
            .header("X-Auth", PreferenceUtils.getInstance(app).getString("token")).build()
        // execute is synchronous and returns error statuses as well, so the body text comes back
        // whatever the status code. use closes the response, and body!! throws if there is no
        // body.
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** Runs the main looper (and lets the app's threads work) until [done] holds, at most [seconds]. */
    fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
        // seconds * 1000L keeps the arithmetic in Long; the default of 10 gives a 10_000 ms
        // deadline.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            // Idling runs everything posted to the main thread, and the 20 ms sleep gives
            // background threads real time. The final done() after the loop counts a condition met
            // during the last sleep. waitFor(n) { false } is a fixed pause that always returns
            // false.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Moves the device clock on (tap guards such as isIntervalElapsed read it). */
    fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The data binding of the activity's content view. */
    fun <T : ViewDataBinding> bindingOf(activity: Activity): T =
        DataBindingUtil.getBinding((activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))!!

    /** The check-in screen's face status shows the "ok" mark (the face upload answered true). */
    fun faceRecognised(binding: app.binding.CheckInBinding): Boolean =
        binding.rightImage.drawable?.let { shadowOf(it).createdFromResId == com.velnetia.kca.R.drawable.ic_ok } == true

    /** Lays a list out on a phone-sized screen so its rows exist. */
    fun layOut(list: RecyclerView) {
        // The width is exactly 1080 px and the height at most 1920, so only rows that fit are
        // bound. Without this pass, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
    }

    /**
     * Runs the activity [caller] started for a result (as the device would), lets [act] drive it, and hands its
     * result back to the caller. Returns the finished activity.
     */
    fun runForResult(caller: Activity, act: (Activity) -> Unit): Activity {
        // Reading nextStartedActivityForResult removes that record, so each call handles the next
        // pending start once. It throws if the caller started nothing for a result.
        val started = shadowOf(caller).nextStartedActivityForResult
            ?: throw AssertionError("nothing was started for a result")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(started.intent.component!!.className) as Class<Activity>
        // setup takes the activity through create, start and resume, so act receives a visible,
        // resumed screen.
        val controller = Robolectric.buildActivity(cls, started.intent).setup()
        val activity = controller.get()
        act(activity)
        // Waits up to waitFor's default 10 s for the activity to call finish.
        if (!waitFor { activity.isFinishing }) throw AssertionError("${cls.simpleName} did not finish")
        val shadow = shadowOf(activity)
        // A missing result intent becomes an empty Intent. receiveResult delivers onActivityResult
        // to the caller, matched to the original start's request code.
        shadowOf(caller).receiveResult(started.intent, shadow.resultCode, shadow.resultIntent ?: Intent())
        // Tearing the controller down keeps the finished activity from lingering into later steps.
        controller.pause().stop().destroy()
        return activity
    }

    /** Opens the check-in screen as CheckInActivity.launch does ([extras]), gives it a fix and waits for the list. */
    fun openCheckIn(extras: Bundle = Bundle(), lat: Double = HQ_LAT, lng: Double = HQ_LNG): Pair<CheckInActivity, CheckInBinding> {
        // The fix comes after setup, so the screen is already running when the device reports the
        // location.
        val intent = Intent(app, CheckInActivity::class.java).putExtras(extras)
        val activity = Robolectric.buildActivity(CheckInActivity::class.java, intent).setup().get()
        Device.location(lat, lng)
        val binding = bindingOf<CheckInBinding>(activity)
        assertTrue("locations listed", waitFor { (binding.recyclerView.adapter?.itemCount ?: 0) > 0 })
        return activity to binding
    }

    /** Taps the photo, takes the picture on the camera screen and waits until the face is recognised. */
    fun takePhoto(activity: CheckInActivity, binding: CheckInBinding) {
        // 2600 ms clears the 2.5 s guard by 100 ms.
        pass(2600) // the photo tap, like proceed, ignores taps within 2.5 s
        binding.cardView.performClick()
        runForResult(activity) { camera ->
            val host = (camera as FragmentActivity).supportFragmentManager
                .findFragmentById(R.id.fragment_camera_container) as NavHostFragment
            // Waits until the camera screen's navigation shows a CameraFragment whose imageCapture
            // is bound; a tap before that has no capture to take.
            var fragment: CameraFragment? = null
            assertTrue(waitFor {
                fragment = host.childFragmentManager.primaryNavigationFragment as? CameraFragment
                fragment?.imageCapture != null
            })
            // 5100 ms clears the 5 s guard by 100 ms.
            pass(5100) // the capture button ignores taps within 5 s (of the device's uptime here)
            fragment!!.fragmentCameraBinding.btnCapture.performClick()
        }
        // The check-in screen shows the photo once the upload says the face was recognised.
        assertTrue("face recognised", waitFor { faceRecognised(binding) })
        pass(2600) // proceed ignores taps within 2.5 s of the last one
    }

    /** Picks the first (nearest) listed location. */
    fun pickFirstLocation(binding: CheckInBinding) {
        // Rows exist only after a layout pass. Position 0 is the nearest location, the order the
        // list is shown in.
        layOut(binding.recyclerView)
        val row = binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // The row's header view is what takes the selection tap.
        DataBindingUtil.getBinding<ProfileHeaderBinding>(row)!!.layoutHeader.performClick()
        // Clears the 2.5 s guard so the next proceed tap counts.
        pass(2600)
    }

    /** The check-in screen at HQ with the photo taken and HQ picked. */
    fun readyToProceedAtHq(): Pair<CheckInActivity, CheckInBinding> {
        // The order matters: the photo is taken before the location is picked, the same as in
        // CheckInJobTest.
        val (activity, binding) = openCheckIn()
        takePhoto(activity, binding)
        pickFirstLocation(binding)
        return activity to binding
    }

    /** Proceed: checked in, the success sheet shown and, for a [tracked] check-in, the location work started. */
    fun proceedAndWaitForCheckIn(activity: CheckInActivity, binding: CheckInBinding, tracked: Boolean = true) {
        // On this screen, checkOutButton is proceed.
        binding.checkOutButton.performClick()
        // The assertion message carries the latest toast, which shows why a check-in was refused.
        assertTrue("checked in (last toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()})", waitFor { UserSession.isUserCheckedIn(activity) })
        assertTrue("success sheet", waitFor {
            activity.supportFragmentManager.findFragmentByTag("CheckInOutSuccessFragment") != null
        })
        // Location work: today's status is read back 15 s after the check-in, then the location service is started
        // through WorkManager and shows its tracking notification (204).
        pass(16_000)
        // An untracked check-in returns only after the 16 s pass, so callers see the same clock
        // either way.
        if (!tracked) return
        val notifications = app.getSystemService(android.app.NotificationManager::class.java)
        // runDueWork runs WorkManager jobs that are due; it is retried until notification 204
        // appears or 20 s pass.
        assertTrue("location work started", waitFor(20) { Device.runDueWork(); shadowOf(notifications).getNotification(204) != null })
    }

    /** Checked in at HQ today through the app's upload (the check-in screen's part is CheckInJobTest's). */
    fun checkedInAtHq() {
        val empId = PreferenceUtils.getInstance(app).getInt("emp_id")
        // Fetches the employee's check-in locations from the backend. first throws
        // NoSuchElementException if location 1 is not listed.
        val location = runBlocking { CAApiService.createService(false, false).getAllCheckInLocations3(empId) }
            .body()!!.response.checkInLocations!!.first { it.id == 1L }
        // The upload goes through the app's own check-in path; only its result in UserSession is
        // awaited.
        CheckInOutUtils.performUserCheckIn(app, location = location, transactionWay = "ONLINE::MANUAL")
        assertTrue(waitFor { UserSession.isUserCheckedIn(app) })
    }

    /** The day details of [day], opened as the calendar opens them. */
    fun openDetails(day: Date): AttendanceDetailsActivity {
        val intent = Intent(app, AttendanceDetailsActivity::class.java)
            .putExtra("bundle_navigate_via", "AttendanceFromCalendar")
            .putExtra("bundle_selected_date", TimeManager.changeDateFormat("EEE, d MMM yy", day))
        return Robolectric.buildActivity(AttendanceDetailsActivity::class.java, intent).setup().get()
    }

    /** Checked in at HQ, today's details open and the check-out slider's confirmation sheet shown, with a fix at HQ. */
    fun checkOutSheetAtHq(): Pair<AttendanceDetailsActivity, ConfirmDialogBinding> {
        checkedInAtHq()
        val activity = openDetails(Date())
        // This wait's result is not asserted: the steps go on even if no check-in row appears.
        waitFor { (activity.mBinding.rvAttendanceCheckInDetails.adapter?.itemCount ?: 0) > 0 }
        activity.startLocationUpdate() // what the check-out slider leads to once location is allowed
        var sheet: CheckOutConfirmationFragment? = null
        assertTrue("confirmation sheet", waitFor {
            sheet = activity.supportFragmentManager.findFragmentByTag("CheckOutConfirmationFragment") as? CheckOutConfirmationFragment
            sheet?.view != null
        })
        // The fix is given once the sheet is up, and the 1000 ms pass lets the sheet handle it.
        Device.location(HQ_LAT, HQ_LNG)
        pass(1000)
        return activity to DataBindingUtil.getBinding<ConfirmDialogBinding>(sheet!!.requireView())!!
    }

    /** The device loses its network. */
    fun networkOff() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the capabilities lookup and the older NetworkInfo lookup report no network,
        // whichever one the app reads.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, null)
        shadowOf(cm).setActiveNetworkInfo(null)
    }
}
