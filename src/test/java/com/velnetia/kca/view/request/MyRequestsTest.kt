package com.velnetia.kca.view.request

import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.checkin.CheckInHost
import com.velnetia.kca.R
import android.os.Parcel
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.model.profile.S3BucketImageUrl
import com.velnetia.kca.model.request.MyRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** Job 1: My requests lists the employee's requests from request-management/emp/{id}. */
@RunWith(RobolectricTestRunner::class)
class MyRequestsTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = RequestsTestHost.start()
        Journey.signIn("eli.employee@velnetia.example", "Employee@123")
    }

    @After
    fun stop() = RequestsTestHost.stop(backend)

    @Test
    fun theListShowsTheEmployeesLeaveRequest() {
        val monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY))
        RequestsTestHost.call("POST", "leave-request", """{"empId":"101","leaveType":{"id":1},"startDate":"$monday",
            "endDate":"$monday","startLeaveUnit":1,"endLeaveUnit":0,"remarks":"Family visit"}""")

        val activity = Robolectric.buildActivity(MyRequestsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostRequestFragment) as MyRequestsFragment

        // The four demo rows the view model starts with are replaced by the backend's one request.
        assertTrue(CheckInHost.waitFor { fragment.requestAdapter.items.size == 1 })
        val request = fragment.requestAdapter.items[0]
        assertEquals("LEAVE", request.requestType)
        assertEquals("Family visit", request.description)
        assertEquals(MyRequest.REQUEST_STATUS.SUBMITTED, request.requestStatus)
        assertEquals(1, fragment.mBinding.requestList.adapter!!.itemCount)
    }

    @Test
    fun anExceptionKeepsItsPhotosAndDocumentThroughAParcel() {
        val photo = S3BucketImageUrl(imageUrl = "https://files.example/faces/101/in.jpg", relativeFilePath = "faces/101/in.jpg")
        val exception = ExceptionsResponse(sortKey = "1700000000000", exceptionName = "Mis Punch", eId = 7,
            s3BucketImageUrls = listOf(photo), documentUrl = "docs/7/slip.pdf")
        val parcel = Parcel.obtain()
        exception.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = ExceptionsResponse.create(parcel)
        parcel.recycle()

        assertEquals(listOf(photo), back.s3BucketImageUrls)
        assertEquals("docs/7/slip.pdf", back.documentUrl)
        assertEquals(7L, back.eId)
    }
}
