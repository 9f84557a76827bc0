/*
 * Both tests open the shift change screen for tomorrow and wait for the view model's shift list.
 * They open the dialog held in progressDialog through the reason input and lay its shift_list out
 * by hand so rows have view holders. The first test picks row 1, enters a reason, submits and
 * reads the stored request back. The second sets a flexible shift's duration before the list opens
 * and checks how it is shown.
 */
package com.velnetia.kca.view.shift

import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.checkin.CheckInHost
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShiftRequestBinding2
import com.velnetia.kca.R
import com.velnetia.kca.view.request.RequestsTestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Job 2: a shift and a reason are picked and the shift change request is created (POST shift-change). */
@RunWith(RobolectricTestRunner::class)
class ShiftChangeRequestTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = RequestsTestHost.start()
        Journey.signIn("eli.employee@velnetia.example", "Employee@123")
    }

    @After
    fun stop() = RequestsTestHost.stop(backend)

    @Test
    fun thePickedShiftIsRequestedForTheDay() {
        // 24 × 3600 × 1000 = 86,400,000 ms, one day ahead; the L makes the product a Long.
        val day = Date(System.currentTimeMillis() + 24 * 3600 * 1000L)
        val intent = ShiftChangeRequestActivity.newIntent(RequestsTestHost.app, day, null)
        val activity = Robolectric.buildActivity(ShiftChangeRequestActivity::class.java, intent).setup().get()
        assertTrue(CheckInHost.waitFor { activity.viewModel.shiftList.isNotEmpty() })

        // Tapping the shift field opens the shift list; a tap on a row picks it.
        (activity.binding as ShiftRequestBinding2).reasonInput.performClick()
        CheckInHost.waitFor { activity.progressDialog?.isShowing == true }
        // The list belongs to the dialog, so it is looked up through progressDialog rather than
        // the activity.
        val list = activity.progressDialog!!.findViewById<RecyclerView>(R.id.shift_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The pick is kept in shiftDetail, whose id must match row 1 of shiftList, so the rows
        // follow that list's order.
        assertEquals(activity.viewModel.shiftList[1].shiftId, activity.viewModel.shiftDetail?.shiftId)

        activity.binding.input.setText("Doctor visit")
        activity.findViewById<View>(R.id.btn_shift_change_request).performClick()

        // The screen finishes with RESULT_OK after submitting; the test waits for that rather than
        // checking at once.
        assertTrue(CheckInHost.waitFor { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Locale.US keeps the formatted date in plain digits whatever the device locale.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day)
        val requests = RequestsTestHost.call("GET", "shift-change/shiftchangerequestlistbyemployee?eId=101&date=$date")
        assertTrue(requests, requests.contains("\"shiftChangeRequestStatus\":\"APPLIED\"") && requests.contains("Doctor visit"))
    }

    /** A flexible shift of ninety minutes shows 1:30 in the shift list and once picked. */
    @Test
    fun aFlexibleShiftShowsItsMinutes() {
        val intent = ShiftChangeRequestActivity.newIntent(RequestsTestHost.app, Date(System.currentTimeMillis() + 24 * 3600 * 1000L), null)
        val activity = Robolectric.buildActivity(ShiftChangeRequestActivity::class.java, intent).setup().get()
        assertTrue(CheckInHost.waitFor { activity.viewModel.shiftList.isNotEmpty() })
        // The flexible shift's index in shiftList is also its dialog row, as row 1 matched in the
        // first test.
        val position = activity.viewModel.shiftList.indexOfFirst { it.shiftType == "FLEXIBLE" }
        // The duration is set in seconds: 5400 / 60 = 90 minutes, shown as 1:30. It changes before
        // the dialog opens so the rows bind it.
        activity.viewModel.shiftList[position].flexibleNoOfHours = 5400
        (activity.binding as ShiftRequestBinding2).reasonInput.performClick()
        CheckInHost.waitFor { activity.progressDialog?.isShowing == true }
        val list = activity.progressDialog!!.findViewById<RecyclerView>(R.id.shift_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("Duration - 1:30 Hrs", row.findViewById<android.widget.TextView>(R.id.tv_shift_detail).text.toString())
        row.performClick()
        assertEquals("Flexi (FLEXIBLE) | 1:30 Hrs", activity.viewModel.selectedShiftText.get())
    }
}
