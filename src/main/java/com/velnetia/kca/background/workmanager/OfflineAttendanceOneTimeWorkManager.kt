/*
 * Uploads attendance records that were saved on the device while offline, handling one record per
 * pass as a WorkManager worker. doWork resets refreshAttendanceStatus and calls
 * syncAttendanceData, which launches a coroutine on CAttendanceApplication.cameraScope and returns
 * at once, so doWork reports success while the upload is still running in that scope. Each pass
 * picks one record. Type-0 records go through performOfflineCheckOut, and all other records go
 * through uploadFaceImageInOfflineMode and then performOfflineCheckIn. After relabelling records,
 * the pass waits 500 ms and calls syncAttendanceData again. When no record is left, today's
 * check-in/out details are fetched if the run handled a record and the user is logged in, and the
 * companion object enqueues the worker when an EnabledFlag event reports the device going online.
 */
package com.velnetia.kca.background.workmanager

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.attendance.OneTimeCheckInObserver
import app.attendance.OneTimeCheckOutObserver
import app.attendance2.OfflineAttendanceEntity
import app.model.EnabledFlag
import app.network.MultipartUploader
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.database.repository.attendance.OfflineAttendanceRepository
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.CheckInOutUtils
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import java.io.File
import java.util.Calendar

/*
 * This class uploads offline attendance data to server
 *  On enqueue of work, the doWork() method will be called to sync offline data to server
 * */

class OfflineAttendanceOneTimeWorkManager (appContext : Context, params : WorkerParameters) :
    Worker(appContext, params) {

    /**
     * Set to true as soon as a pass finds a record to handle, and only doWork resets it. Later
     * passes in the same chain therefore keep it true, and the pass that finds nothing left uses
     * it to decide on the refresh. Example: two pending records give three passes, and only the
     * third, finding none, triggers the refresh.
     */
    var refreshAttendanceStatus : Boolean = false
    /**
     * Kept so the launched coroutine, the preference lookups and the CheckInOutUtils calls can
     * still use the worker's context after doWork has returned.
     */
    val context = appContext;

    /**
     * The returned success does not reflect whether any record was uploaded, because the coroutine
     * is only launched here, not awaited.
     */
    override fun doWork(): Result {
        AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager doWork()")
        AppLogger.logDebug("OfflineAttendanceOneTimeWorkManager time  "+System.currentTimeMillis())
        // Reset per run, so a refresh only follows a run that actually handled a record.
        refreshAttendanceStatus = false
        syncAttendanceData(context)
        return Result.success()
    }

    /**
     * Runs one pass. It is called again from inside its own coroutine, and each such call launches
     * a fresh coroutine rather than nesting on the stack. The chain goes on until a pass finds
     * nothing, has no connection, or ends on an upload that did not complete.
     */
    fun syncAttendanceData(context: Context) {
        AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData()")
        // Once WorkManager has stopped this worker, no further pass is launched, which also ends a
        // chain of recursive calls.
        if (isStopped) return
        AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 0")
        CAttendanceApplication.cameraScope.launch(Dispatchers.IO) {
            // A pass with no usable connection ends silently, and the records keep their status
            // for a later run.
            if (!Utils.isInternetConnectedAndAvailable(context)) return@launch
            val offlineAttendance = OfflineAttendanceRepository.getAllOfflineAttendanceByEmpId(
                PreferenceUtils.getInstance(this@OfflineAttendanceOneTimeWorkManager.context).getInt("emp_id"))

            // Pending records take priority, and find returns the first match in the order the
            // repository returns them.
            var offlineAttendanceEntity = offlineAttendance.find { offlineAttendance -> offlineAttendance.apiResponseStatus == "Pending" }

            if (offlineAttendanceEntity == null) {
                //Otherwise a failed transaction that still has retries left
                offlineAttendanceEntity = offlineAttendance.find { offlineAttendance -> offlineAttendance.apiResponseStatus  == "Failed" && offlineAttendance.syncRetryCount < 3 }
            }

            AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() offlineAttendanceEntity $offlineAttendanceEntity")
            AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() refreshAttendanceStatus $refreshAttendanceStatus")

            //Nothing left to sync
            AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 1")
            // No record to handle, so the chain ends here.
            if (offlineAttendanceEntity == null){

                val isUserLoggedIn =  UserSession.isUserLoggedIn(context)
                AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() refreshAttendanceStatus $refreshAttendanceStatus :: isUserLoggedIn $isUserLoggedIn")
                if (refreshAttendanceStatus && isUserLoggedIn) {
                    //Refresh today's check-in/out details once offline sync is done
                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() getCheckInOutDetailsForToday")
                    CheckInOutUtils.getCheckInOutDetailsForToday(context, saveAttendanceToDB = true, isForValidateAttendanceStatus = false)
                }
                return@launch
            }
            // Set before handling, so the final empty pass knows this run changed something.
            refreshAttendanceStatus = true

            // Type 0 goes to check-out, and every other type, not only 1, takes the check-in path
            // below.
            if (offlineAttendanceEntity.txnType == 0) {
                AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 2")
                val previousOfflineAttendances =  OfflineAttendanceRepository.getPreviousOfflineAttendance(PreferenceUtils.getInstance(this@OfflineAttendanceOneTimeWorkManager.context).getInt("emp_id"),
                    offlineAttendanceEntity.attendanceTime)

                //If the previous transaction is an uncompleted one of type 1, take over its status and sync again
                previousOfflineAttendances.firstOrNull()?.takeIf { previousOfflineAttendance ->  previousOfflineAttendance.txnType == 1
                        && previousOfflineAttendance.apiResponseStatus != "Completed"} ?.also {

                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() previousOfflineAttendance $it :: offlineAttendanceEntity $offlineAttendanceEntity")
                    // Example: a previous type-1 record in "Image Failed" turns this type-0 record
                    // into "Image Failed" too. Neither the Pending filter nor the Failed filter
                    // then picks it on the next pass, and the chain moves on. Only the first
                    // previous record is checked.
                    offlineAttendanceEntity.apiResponseStatus = it.apiResponseStatus
                    OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)
                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 2.1")
                    // Pause, then start a new pass that rereads all records and so sees the status
                    // saved above.
                    delay(500)
                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 2.2")
                    // The call only launches a new coroutine, so this one ends right after it.
                    syncAttendanceData(context)
                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 2.3")
                    return@launch
                }

                AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 2.4")
                // The check-out result is handed to OneTimeCheckOutObserver, and this pass ends
                // without a recursive call.
                performOfflineCheckOut(context, offlineAttendanceEntity)

                AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 2.5")

            }else{

                AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 3")
                // Reload the profile from preferences when the in-memory session has none, so the
                // photo policy below can be read.
                if (UserSession.profile == null){
                    UserSession.profile = PreferenceUtils.getInstance(CAttendanceApplication.context).getProfile()
                }
                //Check-in photo is explicitly not mandatory, so check in without uploading the face image
                if (UserSession.profile?.mobileCheckInPolicy?.checkInPhotoMandatory == false){
                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 3.1")
                    performOfflineCheckIn(context, offlineAttendanceEntity)
                    return@launch
                }

                // Reached when the photo is mandatory or when the flag is unknown (a null profile,
                // policy or flag), because only an explicit false skips the photo. The stored face
                // image path must exist to continue.
                val file = File(offlineAttendanceEntity.profilePath)
                if (file.exists()) {

                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 3.1")
                    // async followed at once by await runs the upload in this coroutine's scope
                    // and waits for its Boolean, much like a direct call.
                    val synced = async {
                        AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() async uploadFaceImageInOfflineMode")
                        return@async uploadFaceImageInOfflineMode(context, file, offlineAttendanceEntity)
                    }.await()

                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 4")

                    // true means the server accepted the image, so the check-in is sent and the
                    // pass ends.
                    if (synced){
                        AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 5")
                        performOfflineCheckIn(context, offlineAttendanceEntity)
                        return@launch
                    }

                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 6")

                    // Upload did not complete (no reply, non-200 or exception): end this run and
                    // leave the entity for a later run.
                    if (offlineAttendanceEntity.apiResponseStatus != "Image Failed") return@launch

                    //Failed to upload Face Image
                    val nextOfflineAttendances =  OfflineAttendanceRepository.getNextOfflineAttendance(PreferenceUtils.getInstance(this@OfflineAttendanceOneTimeWorkManager.context).getInt("emp_id"), offlineAttendanceEntity.attendanceTime)

                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() nextOfflineAttendance $nextOfflineAttendances")

                    // Only the first later record of type 0 that is not Completed is marked. It
                    // inherits this record's apiRequestTime, so both carry the same failure time.
                    val nextOfflineAttendance = nextOfflineAttendances.find { nextOfflineAttendance ->  nextOfflineAttendance.txnType == 0 &&
                            nextOfflineAttendance.apiResponseStatus != "Completed"}

                    nextOfflineAttendance?.also {
                        AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() nextCheckOutAttendances $it")
                        //Mark the next uncompleted transaction of type 0 as image failed too
                        it.apiRequestTime = offlineAttendanceEntity.apiRequestTime
                        it.apiResponseStatus = "Image Failed"
                        AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() nextCheckOutAttendances updateTransactionToDB  IMAGE_FAILED")
                        OfflineAttendanceRepository.updateTransactionToDB(it)
                        AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 7")
                    }

                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 8")
                    // This record is now "Image Failed" and is no longer selected, so the next
                    // pass moves on to another record.
                    delay(500)
                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 9")
                    syncAttendanceData(context)
                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 10")

                }else{

                    //Mark the offline attendance as image not found
                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() 12")
                    // The image file is missing, so the record cannot be uploaded. It is labelled
                    // and timestamped, so no later pass selects it again.
                    offlineAttendanceEntity.apiResponseStatus = "Image Not Found"
                    offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() updateTransactionToDB IMAGE_NOT_FOUND")

                    OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)

                    delay(500)
                    val nextOfflineAttendances =  OfflineAttendanceRepository.getNextOfflineAttendance(PreferenceUtils.getInstance(this@OfflineAttendanceOneTimeWorkManager.context).getInt("emp_id"), offlineAttendanceEntity.attendanceTime)

                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() nextOfflineAttendance $nextOfflineAttendances")

                    // Same lookup as in the image-failed branch, but here the next record keeps
                    // its own apiRequestTime.
                    val nextOfflineAttendance = nextOfflineAttendances.find { nextOfflineAttendance ->  nextOfflineAttendance.txnType == 0 &&
                            nextOfflineAttendance.apiResponseStatus != "Completed"}

                    nextOfflineAttendance?.also {
                        //Mark the next uncompleted transaction of type 0 as image not found too
                        it.apiResponseStatus = "Image Not Found"
                        AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() updateTransactionToDB IMAGE_NOT_FOUND")
                        OfflineAttendanceRepository.updateTransactionToDB(it)
                    }

                    //recursive call
                    delay(500)
                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager syncAttendanceData() syncAttendanceData")
                    syncAttendanceData(context)

                }

            }
        }
    }

    /**
     * Utils receive the worker's stored context. The observer receives this worker and the context
     * passed in.
     */
    private fun performOfflineCheckIn(context: Context, offlineAttendanceEntity: OfflineAttendanceEntity) {

        AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager performUserCheckIn() performUserCheckInOffline")
        CheckInOutUtils.performUserCheckInOffline(
            this.context,
            offlineAttendanceEntity,
            resultObserver = OneTimeCheckInObserver(this, context)
        )
    }

    /**
     * Counterpart of performOfflineCheckIn for records of type 0. The stored worker context goes
     * to CheckInOutUtils, and a OneTimeCheckOutObserver built from this worker and the given
     * context receives the result.
     */
    private fun performOfflineCheckOut(context: Context, offlineAttendanceEntity: OfflineAttendanceEntity) {

        AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager performUserCheckOut() performUserCheckOutOffline")
        CheckInOutUtils.performUserCheckOutOffline(
            this.context,
            offlineAttendanceEntity,
            resultObserver = OneTimeCheckOutObserver(this, context)
        )
    }

    /**
     * Sends the face image file as a multipart request and returns true only for HTTP 200 with
     * responseStatus "Success" and response true. A server rejection marks the entity "Image
     * Failed" with the current time and saves it. No connection, a non-200 code or an exception
     * returns false and leaves the status unchanged, which the caller reads as an upload that did
     * not complete.
     */
    private suspend fun uploadFaceImageInOfflineMode(context: Context, file: File, offlineAttendanceEntity: OfflineAttendanceEntity): Boolean {

        AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager uploadFaceImageInOfflineMode()")
        // This uses isInternetConnected, a different check from the
        // isInternetConnectedAndAvailable used at the start of the pass.
        if (!Utils.isInternetConnected(context)) {
            AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager isInternetConnected false")
            return false
        }

        try {

            val preferenceUtils = PreferenceUtils.getInstance(context)

            // The URL carries the stored emp_code as the empId query value, and the stored token
            // and account ID are passed to the uploader.
            val multipartUtility = MultipartUploader(
                "https://prod-mobile-apis.api-host.example/prod/image-recognition?empId=" + preferenceUtils.getString(
                    "emp_code"
                ),
                preferenceUtils.getString("token"),
                preferenceUtils.getString("custom:X-AccountID")
            )

            AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager uploadFaceImageInOfflineMode() Multipart Request File: ${file.length()}")
            multipartUtility.addFilePart(file)

            val imageResponse = multipartUtility.finish()
            AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager uploadFaceImageInOfflineMode() Multipart Request Response $imageResponse")
            // Any other code falls through to the final return false without touching the record.
            if (imageResponse.responseCode == 200) {

                try {

                    val jsonObject = JSONObject(imageResponse.responseBody)
                    val status = jsonObject.getJSONObject("status")
                    val serverResponseStatus: String = status.getString("responseStatus")
                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager uploadFaceImageInOfflineMode() ServerStatus $serverResponseStatus")

                    if (serverResponseStatus == "Success") {
                        // getBoolean throws if response is missing or not a boolean, and the inner
                        // catch turns that into false with no status change.
                        val response = jsonObject.getBoolean("response")

                        if (!response) {
                            offlineAttendanceEntity.apiResponseStatus = "Image Failed"
                            offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
                            AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager uploadFaceImageInOfflineMode() updateTransactionToDB IMAGE_FAILED")
                            OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)
                        }
                        return response
                    } else {
                        offlineAttendanceEntity.apiResponseStatus = "Image Failed"
                        offlineAttendanceEntity.apiRequestTime = Calendar.getInstance().timeInMillis
                        AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager uploadFaceImageInOfflineMode() updateTransactionToDB IMAGE_FAILED")
                        OfflineAttendanceRepository.updateTransactionToDB(offlineAttendanceEntity)
                        // The record is already saved as "Image Failed" at this point. If status
                        // has no error object, the throw lands in the inner catch and the method
                        // still returns false.
                        val errorData = status.getJSONObject("error")
                        AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager $errorData")
                        return false
                    }

                }catch (e: Exception) {
                    AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager uploadFaceImageInOfflineMode() Exception 1")
                    AppLogger.printStackStrace(e)
                    return false
                }

            }

        }catch (e :Exception) {

            AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager uploadFaceImageInOfflineMode() Exception 1")
            AppLogger.printStackStrace(e)
            return false
        }

        // Reached only for responses whose code is not 200.
        return false
    }

    companion object {
        /** The last internet status posted; the sync itself posts it too, on every pass. */
        private var isOnline = false

        /**
         * Subscriber of the internet status event (registered by the Application): when the
         * device turns back online, the attendance saved offline is uploaded.
         */
        @Subscribe
        @Synchronized
        fun onEvent(event: EnabledFlag) {
            // Only a change from offline to online starts work. Example: events true, true, false,
            // true call startWork twice, at the first and fourth event. The first true event after
            // process start always counts, because isOnline starts false.
            if (event.enabled && !isOnline) startWork(CAttendanceApplication.context)
            isOnline = event.enabled
        }

        /**
         * Queues one sync run for when a network connection is available. While a run is queued or
         * running, KEEP drops the new request.
         */
        fun startWork(context: Context) {
            AppLogger.logAttendance("OfflineAttendanceOneTimeWorkManager startWork()")
            // The CONNECTED constraint makes WorkManager hold the run until a network is present,
            // and the tag matches the unique name used below.
            val workRequest = OneTimeWorkRequest.Builder(OfflineAttendanceOneTimeWorkManager::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag("OfflineAttendanceOneTimeWorkManager")
                .build()
            // doWork returns as soon as the coroutine is launched, so the unique work finishes
            // quickly. A later startWork can then begin a new chain while an earlier one is still
            // working through records.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("OfflineAttendanceOneTimeWorkManager", ExistingWorkPolicy.KEEP, workRequest)
        }
    }
}
