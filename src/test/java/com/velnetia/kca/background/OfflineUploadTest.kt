package com.velnetia.kca.background

import com.velnetia.kca.journeyplans.Journey
import com.google.gson.Gson
import app.network.MultipartUploader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.database.repository.attendance.OfflineAttendanceRepository
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend
import stubs.host.Backend
import stubs.host.Device
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OfflineUploadTest {
    private lateinit var backend: StandInBackend

    @Before fun start() { backend = Backend.start(); Device.start(CAttendanceApplication.getInstance()) }
    @After fun stop() = backend.stop()

    @Test
    fun backOnlineTheAttendanceSavedOfflineIsUploaded() {
        val app = CAttendanceApplication.getInstance()
        SignedIn.as101()
        // A check-in with its photo and a check-out, both saved while there was no network.
        val client = CheckInLocationResponse.CheckInLocation(3L, "Acme Traders", latitude = 18.4866, longitude = 73.8654, locationType = "CheckIN")
        val photo = File(app.cacheDir, "check-in.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        OfflineAttendanceRepository.saveTransaction(1, CheckInOutUtils.getCheckInTransactionRequest(app, client, isOfflineCheckIn = true,
            transactionWay = "OFFLINE::MANUAL").toString(), 3, Gson().toJson(client), photo.path)
        Journey.waitUntil { SignedIn.onIo { OfflineAttendanceRepository.getAllOfflineAttendanceByEmpId(101) }.size == 1 }
        OfflineAttendanceRepository.saveTransaction(0, CheckInOutUtils.getCheckOutTransactionRequest(app, isOfflineCheckIn = true,
            transactionWay = "OFFLINE::MANUAL").toString(), 3, Gson().toJson(client))
        Journey.waitUntil { SignedIn.onIo { OfflineAttendanceRepository.getAllOfflineAttendanceByEmpId(101) }.size == 2 }

        // The connection check finds the network back and posts the internet status.
        runBlocking { Utils.isInternetConnectedAndAvailable(app) }
        Journey.waitUntil(20) {
            Device.runDueWork()
            SignedIn.onIo { OfflineAttendanceRepository.getAllOfflineAttendanceByEmpId(101) }.all { it.apiResponseStatus == "Completed" }
        }
        assertEquals(listOf(1, 0), SignedIn.onIo { OfflineAttendanceRepository.getAllOfflineAttendanceByEmpId(101) }.map { it.txnType })
    }

    @Test
    fun aPhotoUploadRefusedForAnExpiredSessionKeepsTheCheckOut() {
        val app = CAttendanceApplication.getInstance()
        SignedIn.as101()
        val client = CheckInLocationResponse.CheckInLocation(3L, "Acme Traders", latitude = 18.4866, longitude = 73.8654, locationType = "CheckIN")
        val photo = File(app.cacheDir, "check-in.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        OfflineAttendanceRepository.saveTransaction(1, CheckInOutUtils.getCheckInTransactionRequest(app, client, isOfflineCheckIn = true,
            transactionWay = "OFFLINE::MANUAL").toString(), 3, Gson().toJson(client), photo.path)
        Journey.waitUntil { SignedIn.onIo { OfflineAttendanceRepository.getAllOfflineAttendanceByEmpId(101) }.count { it.apiResponseStatus == "Pending" } == 1 }
        OfflineAttendanceRepository.saveTransaction(0, CheckInOutUtils.getCheckOutTransactionRequest(app, isOfflineCheckIn = true,
            transactionWay = "OFFLINE::MANUAL").toString(), 3, Gson().toJson(client))
        Journey.waitUntil { SignedIn.onIo { OfflineAttendanceRepository.getAllOfflineAttendanceByEmpId(101) }.count { it.apiResponseStatus == "Pending" } == 2 }
        val backOnline = { for (on in listOf(false, true)) { Device.network(app, on); runBlocking { Utils.isInternetConnectedAndAvailable(app) } } }

        // The first upload meets an expired session (401); the next time the network comes back it goes through.
        val preferences = PreferenceUtils.getInstance(app)
        val token = preferences.getString("token")
        preferences.setString("token", "expired")
        backOnline()
        Device.runDueWork()
        Thread.sleep(2000)
        preferences.setString("token", token)
        backOnline()
        Journey.waitUntil(20) {
            Device.runDueWork()
            SignedIn.onIo { OfflineAttendanceRepository.getAllOfflineAttendanceByEmpId(101) }.all { it.apiResponseStatus == "Completed" }
        }
    }

    @Test
    fun aFileThatCannotBeReadFailsTheUploadInsteadOfSendingAnEmptyPart() {
        val app = CAttendanceApplication.getInstance()
        SignedIn.as101()
        val preferences = PreferenceUtils.getInstance(app)
        val gone = File(app.cacheDir, "gone.jpg")
        // The photo upload the offline sync makes, and the document upload of the leave screen.
        val photo = MultipartUploader("https://prod-mobile-apis.service.example/prod/image-recognition?empId=" +
            preferences.getString("emp_code"), preferences.getString("token"), preferences.getString("custom:X-AccountID"))
        photo.addFilePart2(gone)
        assertEquals(0, photo.finish2().responseCode)
        val document = MultipartUploader("https://mobile-apis.example/prod/document-mgmt/emp-documents",
            preferences.getString("token"), preferences.getString("custom:X-AccountID"))
        document.addFormField2("empId", "101")
        document.addFilePartWithType2(gone, "image/jpg")
        assertEquals(0, document.finish2().responseCode)
    }
}
