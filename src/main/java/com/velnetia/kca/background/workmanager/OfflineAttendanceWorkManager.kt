/*
 * Uploads this employee's offline attendance records one at a time and updates each record's
 * status in the local repository as it goes. Each pass, run on the application's camera scope on
 * the IO dispatcher, takes the first Pending record, or else the first Failed one with fewer than
 * three retries. A check-out goes straight to the offline check-out call. A check-in first needs
 * its face image uploaded and recognised. The refreshAttendanceStatus field is shared across
 * passes, so today's check-in/out details are fetched only once a pass finds nothing left after
 * this worker has handled at least one record.
 */
package com.velnetia.kca.background.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.attendance.CheckInObserver
import app.attendance.CheckOutObserver
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.database.repository.attendance.OfflineAttendanceRepository
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import app.attendance2.OfflineAttendanceEntity
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.MultipartUploader
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.util.Calendar

/**
 * WorkManager worker. Its context is kept for preference and repository calls made inside the
 * launched coroutine.
 */
class OfflineAttendanceWorkManager(
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    /**
     * Set to true when any pass picks a record. It is read by a later pass that finds no record,
     * so it must stay a field and not a local.
     */
    private var refreshAttendanceStatus = false

    /**
     * Starts the sync and returns success right away. The actual work runs in a coroutine launched
     * on an application-wide scope, so the result says nothing about how the upload went.
     */
    override fun doWork(): Result {
        AppLogger.logAttendance("OfflineAttendanceWorkManager doWork()")
        val dateTime = System.currentTimeMillis()
        // Cleared at the start of each run, so a run that finds no work does not trigger the
        // refresh of today's details.
        refreshAttendanceStatus = false
        syncAttendanceData(appContext)
        return Result.success()
    }

    /**
     * Runs one pass and then returns. After a check-in whose image is missing or not verified, it
     * calls itself again to start the next pass. Each pass launches its own coroutine, so these
     * repeated calls do not stack up on one thread.
     */
    fun syncAttendanceData(context: Context) {
        AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData()")
        CAttendanceApplication.cameraScope.launch(Dispatchers.IO) {
            val isConnectedAndAvailable = Utils.isInternetConnectedAndAvailable(context)
            // With no connection, the pass does nothing and records stay as they are until the
            // next run.
            if (isConnectedAndAvailable) {
                val pref: PreferenceUtils = PreferenceUtils.getInstance(appContext)
                // The employee id stored in preferences decides which records are loaded.
                val empId = pref.getInt("emp_id")

                val syncAttendances =
                    OfflineAttendanceRepository.getAllOfflineAttendanceByEmpId(empId)

                // This value and the one below are only logged. They play no part in choosing the
                // record.
                val offlineAttendancePendingEntity = syncAttendances.firstOrNull {
                    it.apiResponseStatus == "In-Progress"
                }

                val offlineAttendanceImageFailedEntity: OfflineAttendanceEntity? = syncAttendances.lastOrNull {
                    it.apiResponseStatus == "Image Failed" ||
                            it.apiResponseStatus == "Image Not Found"
                }
                AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData() offlineAttendancePendingEntity $offlineAttendancePendingEntity")
                AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData() offlineAttendanceImageFailedEntity $offlineAttendanceImageFailedEntity")
                // Pending entries first, then failed ones that still have retries left
                val offlineAttendanceEntity = syncAttendances.firstOrNull {
                    it.apiResponseStatus == "Pending"
                } ?: syncAttendances.firstOrNull {
                    it.apiResponseStatus == "Failed" &&
                            it.syncRetryCount < 3
                }
                AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData() offlineAttendanceEntity $offlineAttendanceEntity")
                AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData() refreshAttendanceStatus $refreshAttendanceStatus")
                // Pending wins over Failed wherever it sits in the list. For example, [Failed with
                // retry 1, Pending] selects the Pending record. [Failed with retry 3, Failed with
                // retry 0] selects the second one.
                when (offlineAttendanceEntity) {
                    // The queue is empty for this employee, or only holds records that are
                    // In-Progress, image-failed, not found, or out of retries.
                    null -> {
                        val isUserLoggedIn: Boolean = UserSession.isUserLoggedIn2(context)
                        AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData() refreshAttendanceStatus $refreshAttendanceStatus :: isUserLoggedIn $isUserLoggedIn")
                        // Both must hold: an earlier pass of this run handled a record, and the
                        // user is still logged in.
                        if (refreshAttendanceStatus && isUserLoggedIn) {
                            AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData() getCheckInOutDetailsForToday")
                            CheckInOutUtils.getCheckInOutDetailsForToday(
                                context,
                                null,
                                null,
                                null,
                                false,
                                true,
                                false
                            )
                        }
                    }

                    else -> {
                        // Set before any upload, so the refresh can happen later even if this
                        // record fails.
                        refreshAttendanceStatus = true

                        // A txnType of 0 is sent as a check-out. Every other value takes the
                        // check-in path, which needs a face image.
                        when (offlineAttendanceEntity.txnType) {
                            0 -> {
                                AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData() performUserCheckOut")
                                AppLogger.logAttendance("OfflineAttendanceWorkManager performUserCheckOut() performUserCheckOutOffline")
                                // No further pass is started here. The observer is given this
                                // worker instance along with the context.
                                CheckInOutUtils.performUserCheckOutOffline(
                                    appContext,
                                    offlineAttendanceEntity,
                                    CheckOutObserver(this@OfflineAttendanceWorkManager, context)
                                )
                            }

                            else -> {
                                // profilePath is the stored image that the check-in must upload.
                                val imageFile = File(offlineAttendanceEntity.profilePath)
                                if (!imageFile.exists()) {
                                    // Changing the status takes this record out of the
                                    // Pending/Failed selection. Without that, the next pass would
                                    // pick it again without end.
                                    offlineAttendanceEntity.apiResponseStatus =
                                        "Image Not Found"

                                    offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
                                    AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData() updateTransactionToDB")
                                    OfflineAttendanceRepository.updateTransactionToDB(
                                        offlineAttendanceEntity
                                    )
                                    // A half-second pause after the write, before the follow-up
                                    // query.
                                    delay(500)

                                    // The records the repository returns for this employee and
                                    // this check-in's attendanceTime.
                                    val nextCheckOutAttendances: List<OfflineAttendanceEntity> =
                                        OfflineAttendanceRepository.getNextOfflineAttendance(
                                            PreferenceUtils.getInstance(appContext).getInt("emp_id"),
                                            offlineAttendanceEntity.attendanceTime
                                        )

                                    // Only the first Pending record in that list is marked, so at
                                    // most one other record is changed per missing image.
                                    nextCheckOutAttendances.firstOrNull { it.apiResponseStatus == "Pending" }?.let { entity ->
                                        entity.apiResponseStatus =
                                            "Image Not Found"
                                        AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData() updateTransactionToDB IMAGE_NOT_FOUND")
                                        OfflineAttendanceRepository.updateTransactionToDB(entity)
                                    }
                                    delay(500)
                                    AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData() syncAttendanceData")
                                    // Starts a fresh pass. return@launch ends this coroutine so
                                    // the upload below is skipped.
                                    syncAttendanceData(context)
                                    return@launch
                                }

                                // Produces true only when the server answers HTTP 200, its status
                                // is Success, and response is true. Every other outcome gives
                                // false.
                                val deferredUploadFaceImage1: Deferred<Boolean> = async {
                                    AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData() async uploadFaceImageInOfflineMode")
                                    // If the connection drops here, the result is false before the
                                    // record is touched, so it keeps its current status.
                                    if (!Utils.isInternetConnected(context)) {
                                        AppLogger.logAttendance("OfflineAttendanceWorkManager uploadFaceImageInOfflineMode() isInternetConnected false")
                                        return@async false
                                    }

                                    try {
                                        val pref: PreferenceUtils =
                                            PreferenceUtils.getInstance(context)
                                        // Saved as In-Progress before the upload, so a pass that
                                        // runs at the same time does not pick this record.
                                        offlineAttendanceEntity.apiResponseStatus =
                                            "In-Progress"

                                        offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
                                        // A Failed record picked with count 2 goes to 3 here. If
                                        // it fails again it is no longer selected, because 3 < 3
                                        // is false.
                                        offlineAttendanceEntity.syncRetryCount += 1
                                        OfflineAttendanceRepository.updateTransactionToDB(
                                            offlineAttendanceEntity
                                        )

                                        // The employee code, token and account id all come from
                                        // preferences.
                                        val multipartUploader =
                                            MultipartUploader(
                                                "https://prod-mobile-apis.service.example/prod/image-recognition?empId=" + pref.getString(
                                                    "emp_code"
                                                ),
                                                pref.getString("token"),
                                                pref.getString("custom:X-AccountID")
                                            )

                                        AppLogger.logAttendance(
                                            "OfflineAttendanceWorkManager uploadFaceImageInOfflineMode()  Multipart Request File: ${imageFile.length()}"
                                        )
                                        // The image file goes into the multipart body, and finish2
                                        // sends the request and returns the code with the body.
                                        multipartUploader.addFilePart2(imageFile)
                                        val responseStatusWithBody: MultipartUploader.MultipartResponse =
                                            multipartUploader.finish2()

                                        AppLogger.logAttendance(
                                            "OfflineAttendanceWorkManager uploadFaceImageInOfflineMode() Multipart Request Response $responseStatusWithBody"
                                        )

                                        // Only HTTP 200 goes on to parsing. Any other code returns
                                        // false, and the record is stored as Failed.
                                        when (responseStatusWithBody.responseCode) {
                                            // Empty on purpose: a 200 simply goes on to the JSON
                                            // parsing below.
                                            HttpURLConnection.HTTP_OK -> {
                                            }

                                            else -> {
                                                offlineAttendanceEntity.apiResponseStatus = "Failed"
                                                OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)
                                                return@async false
                                            }
                                        }


                                        // Stays false if parsing throws, so a malformed 200 body
                                        // counts as not recognised. The record is then left
                                        // In-Progress.
                                        var isFaceRecognised = false

                                        try {
                                            val jsonObject: JSONObject = JSONObject(responseStatusWithBody.responseBody)
                                            val statusObject: JSONObject = jsonObject.getJSONObject("status")
                                            val serverStatus = statusObject.getString("responseStatus")

                                            AppLogger.logAttendance("OfflineAttendanceWorkManager uploadFaceImageInOfflineMode() ServerStatus $serverStatus")

                                            when (serverStatus) {
                                                "Success" -> {
                                                    // When response is false, the record becomes Image
                                                    // Failed, which takes it out of every later
                                                    // selection.
                                                    isFaceRecognised = jsonObject.getBoolean("response")
                                                    if (!isFaceRecognised) {
                                                        offlineAttendanceEntity.apiResponseStatus =
                                                            "Image Failed"

                                                        offlineAttendanceEntity.apiRequestTime =
                                                            Calendar.getInstance().timeInMillis
                                                        AppLogger.logAttendance("OfflineAttendanceWorkManager uploadFaceImageInOfflineMode() updateTransactionToDB IMAGE_FAILED")
                                                        OfflineAttendanceRepository.updateTransactionToDB(
                                                            offlineAttendanceEntity
                                                        )
                                                    }
                                                }

                                                else -> {
                                                    // Any server status other than Success is treated as
                                                    // an image failure.
                                                    offlineAttendanceEntity.apiResponseStatus =
                                                        "Image Failed"
                                                    offlineAttendanceEntity.apiRequestTime =
                                                        Calendar.getInstance().timeInMillis


                                                    AppLogger.logAttendance("OfflineAttendanceWorkManager uploadFaceImageInOfflineMode() updateTransactionToDB IMAGE_FAILED")
                                                    OfflineAttendanceRepository.updateTransactionToDB(
                                                        offlineAttendanceEntity
                                                    )

                                                    val errorObject = statusObject.getJSONObject("error")
                                                    val errorData  = errorObject.toString()
                                                }
                                            }

                                        } catch (e: Exception) {
                                            AppLogger.logAttendance("OfflineAttendanceWorkManager uploadFaceImageInOfflineMode() Exception 1")
                                            AppLogger.logCrash(e)
                                        }

                                        // This return is reached only after a 200. Non-200 codes
                                        // and exceptions return false elsewhere.
                                        return@async isFaceRecognised

                                    } catch (e: Exception) {
                                        AppLogger.logAttendance("OfflineAttendanceWorkManager uploadFaceImageInOfflineMode() Exception 2")
                                        AppLogger.logCrash(e)
                                        // Network or request errors end here. Failed keeps the
                                        // record open to retries while its count stays below 3.
                                        offlineAttendanceEntity.apiResponseStatus = "Failed"
                                        OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)
                                    }

                                    return@async false
                                }
                                // Suspends this pass until the upload finishes, so check-in and
                                // follow-up never run at the same time as it.
                                val deferredValue1 = deferredUploadFaceImage1.await()

                                // Only a recognised face leads to the offline check-in call.
                                if (deferredValue1) {
                                    AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData() performUserCheckIn")
                                    AppLogger.logAttendance("OfflineAttendanceWorkManager performUserCheckIn() performUserCheckInOffline")
                                    CheckInOutUtils.performUserCheckInOffline(
                                        appContext,
                                        offlineAttendanceEntity,
                                        CheckInObserver(this@OfflineAttendanceWorkManager, context)
                                    )
                                } else {
                                    // When the image is not verified, the next Pending check-out
                                    // after this check-in is marked Image Failed, unless the
                                    // check-in is Failed with retries left. The next pass
                                    // then begins with whatever record is left.
                                    val nextCheckOutAttendances: List<OfflineAttendanceEntity> =
                                        OfflineAttendanceRepository.getNextOfflineAttendance(
                                            PreferenceUtils.getInstance(appContext).getInt("emp_id"),
                                            offlineAttendanceEntity.attendanceTime
                                        )
                                    AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData() nextCheckOutAttendances $nextCheckOutAttendances")
                                    // Example: the check-in is Failed with retry 2, so the Pending
                                    // record is left alone. With retry 3, or with status Image
                                    // Failed, it is marked Image Failed.
                                    nextCheckOutAttendances.firstOrNull { it.apiResponseStatus == "Pending" && (offlineAttendanceEntity.apiResponseStatus != "Failed" || offlineAttendanceEntity.syncRetryCount >= 3) }?.let { entity ->
                                        entity.apiResponseStatus =
                                            "Image Failed"
                                        AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData() nextCheckOutAttendances updateTransactionToDB  IMAGE_FAILED")
                                        OfflineAttendanceRepository.updateTransactionToDB(entity)
                                    }
                                    delay(500)
                                    AppLogger.logAttendance("OfflineAttendanceWorkManager syncAttendanceData() syncAttendanceData")
                                    // Starts the next pass with the statuses just written.
                                    syncAttendanceData(context)
                                }
                            }
                        }
                    }
                }
            }
        }

    }


}
