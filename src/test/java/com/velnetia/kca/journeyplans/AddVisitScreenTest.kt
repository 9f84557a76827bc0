/*
 * Opens tomorrow's map screen for the signed-in employee, waits for plan 910 to load, and follows
 * its header button into AddVisitActivity. There a location is handed back by hand as the search
 * screen's result, remarks are typed, and a start time is set through the time picker, with the
 * end set one hour later by the view model. An 11:30 start collides with the existing 11:00-12:00
 * visit and is refused with a toast, while a 13:00 start is saved and read back from the backend.
 * Before each test the backend is started first, then the device, the maps module, location
 * permissions and the sign-in.
 */
package com.velnetia.kca.journeyplans

import android.Manifest
import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.AddVisitBinding2
import app.binding.MapPlanVisitsBindingBase
import com.google.android.gms.maps.StandInMapsModule
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.view.journeyplans.AddVisitActivity
import com.velnetia.kca.view.journeyplans.MapPlanVisitsActivity
import com.velnetia.kca.view.journeyplans.SearchLocationActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device
import java.util.Calendar

/** A visit added from tomorrow's map — location, start time (the end follows), remarks; an overlap is refused. */
@RunWith(RobolectricTestRunner::class)
class AddVisitScreenTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Backend.start()
        Device.start(app)
        StandInMapsModule.install(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Journey.signIn()
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("kca.backend")
    }

    /**
     * Screens inflate through data binding, so the binding is recovered from the first child of
     * the content view; !! fails the test if that view has none.
     */
    private fun <T : androidx.databinding.ViewDataBinding> bindingOf(activity: Activity): T =
        DataBindingUtil.getBinding((activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))!!

    /**
     * Opens the start-time picker, sets the time and confirms, then waits until the view model
     * holds the matching HH:mm text, so callers can assert right after.
     */
    private fun startAt(activity: AddVisitActivity, hour: Int, minute: Int) {
        bindingOf<AddVisitBinding2>(activity).startTimeEditText.performClick()
        // Waits until the dialog is both the latest one and showing, since updateTime and its
        // positive button need the dialog on screen.
        Journey.waitUntil { ShadowDialog.getLatestDialog() is TimePickerDialog && ShadowDialog.getLatestDialog().isShowing }
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // %02d zero-pads, so hour 13 and minute 0 give "13:00", the form the view model holds.
        Journey.waitUntil { activity.viewModel.startTimeLive.value == "%02d:%02d".format(hour, minute) }
    }

    @Test
    fun aVisitIsAddedAndAnOverlapRefused() {
        // The whole Calendar for tomorrow goes to the map screen as a Serializable under
        // "bundle_calendar".
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        val map = Robolectric.buildActivity(MapPlanVisitsActivity::class.java, Intent(app, MapPlanVisitsActivity::class.java)
            .putExtras(Bundle().apply { putBoolean("action_by", false); putSerializable("bundle_calendar", tomorrow) }))
        Journey.visual(map.get())
        val day = map.setup().get()
        // Waits until the day's plan, id 910, has loaded before clicking the header button.
        Journey.waitUntil { day.visitsViewModel.alvaRio.value?.id == 910L }
        bindingOf<MapPlanVisitsBindingBase>(day).headerBinding.btnCall.performClick()
        Journey.waitUntil { shadowOf(day).peekNextStartedActivityForResult() != null }
        val opened = shadowOf(day).nextStartedActivityForResult.intent
        assertEquals(AddVisitActivity::class.java.name, opened.component!!.className)

        val activity = Robolectric.buildActivity(AddVisitActivity::class.java, opened).setup().get()
        val form = bindingOf<AddVisitBinding2>(activity)
        form.locationEditText.performClick()
        Journey.waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val search = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SearchLocationActivity::class.java.name, search.component!!.className)
        // The location with id 3, returned as if the search screen had sent it under
        // "location_data".
        val acme = CheckInLocationResponse.CheckInLocation(id = 3, locationName = "Acme Traders")
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, Intent().putExtra("location_data", acme))
        form.notesEditText.setText("Stock count")

        startAt(activity, 11, 30)
        // The end follows the start by one hour: 11:30 gives 12:30.
        assertEquals("12:30", activity.viewModel.endTimeLive.value)
        form.submitButton.performClick()
        // 11:30-12:30 overlaps the existing 11:00-12:00 visit, so submit shows this toast and the
        // screen stays open.
        Journey.waitUntil { ShadowToast.getTextOfLatestToast() == "Another visit is already created for time 11:00 - 12:00" }

        // 13:00-14:00 begins after the existing visit ends at 12:00, so it passes the overlap
        // check.
        startAt(activity, 13, 0)
        form.submitButton.performClick()
        Journey.waitUntil { activity.isFinishing }
        val date = TimeManager.changeDateFormat("dd/MM/yyyy", tomorrow.time)
        val plan = runBlocking { CAApiService.create(false, false).getPlanByEmpIdAndDate(101, false, date, date) }.body()!!.response!!.single()
        // Times come back as HH:mm:ss pairs in order, the existing visit first and the new one
        // second.
        assertEquals(listOf("11:00:00" to "12:00:00", "13:00:00" to "14:00:00"), plan.visitList!!.map { it.startTime to it.endTime })
    }
}
