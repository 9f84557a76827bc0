/*
 * Uploads stored employee trip routes to the server in one-time background work that needs a
 * connected network and runs only while live location tracking is allowed. schedule in the
 * companion enqueues or cancels the unique work. doWork then starts syncEmployeeRoute on a
 * coroutine, which posts the first Pending route for the stored employee id, marks it Synced and
 * repeats. Route status in the database is the only state shared between runs, so a route that
 * fails to upload stays Pending for a later run.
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
import com.google.gson.Gson
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.location.EmployeeTrip
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.logger.AppLogger
import app.db.AppDbHolder
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyncEmployeeRouteOneTimeWorkManager(
    val appContext: Context, workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        AppLogger.instance.logDebug("SyncEmployeeRouteOneTimeWorkManager doWork ::  " + System.currentTimeMillis())
        // The sync runs on the application's cameraScope rather than inside doWork, so doWork does
        // not wait for it.
        CAttendanceApplication.cameraScope.launch(Dispatchers.IO) {
            syncEmployeeRoute()
        }
        // Success is returned at once, before any upload finishes, so neither a network error nor
        // an unsynced route reaches WorkManager as a failure or a retry.
        return Result.success()
    }

    /**
     * Syncs one Pending route, then recurses; stops when none is Pending, a request won't parse,
     * a route is not synced, or a call throws.
     */
    suspend fun syncEmployeeRoute() {
        // Routes are looked up by the employee id kept in preferences.
        val empId = PreferenceUtils.getInstance(appContext).getInt("emp_id")
        val pendingRoute = AppDbHolder.exceptionsDao.getRoutesByEmpId(empId)
            ?.firstOrNull { it.apiStatus == "Pending" } ?: return

        val tripRequest = try {
            // A null result from Gson ends the run through the elvis below, the same as a parse
            // exception does.
            Gson().fromJson(pendingRoute.request, EmployeeTrip::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        try {
            val response: Response<ResponseModel<Boolean>> =
                CAApiService.ServiceFactory.createService(true, true).postEmployeeLocationTracking(tripRequest)
            // Only an HTTP success with body status "Success" and response true marks the route
            // Synced; otherwise the route stays Pending and the run ends.
            if (response.isSuccessful && response.body()?.status?.responseStatus == "Success" && response.body()?.response == true) {
                pendingRoute.apiStatus = "Synced"
                // Saving Synced before recursing keeps the next lookup from picking this same
                // route again.
                AppDbHolder.exceptionsDao.updateRoute(pendingRoute)
                // Look for the next route to sync
                syncEmployeeRoute()
            }
        } catch (e: Exception) {
            // Any error is logged here, and the route that failed stays Pending in the database.
            AppLogger.instance.logCrash(e)
        }
    }

    companion object OneTimeScheduler {
        fun schedule(context: Context) {
            if (UserSession.profile == null) {
                // The profile is read from preferences only when the session holds none in memory.
                UserSession.profile = PreferenceUtils.getInstance(context).getProfileData()
            }
            // A missing profile counts as not allowed, so the work is cancelled.
            when (UserSession.profile?.isLiveLocationTrackingAllowed == true) {
                true -> {
                    val oneTimeWorkRequestBuilder = OneTimeWorkRequest.Builder(SyncEmployeeRouteOneTimeWorkManager::class.java)
                    // Require a network connection
                    val workConstraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                    val oneTimeWorkRequest = oneTimeWorkRequestBuilder
                        .setConstraints(workConstraints).addTag("SyncEmployeeRouteOneTimeWorkManager").build()
                    // With KEEP, a call made while this work is still queued or running is
                    // ignored. For example, two schedule calls in a row leave one request.
                    WorkManager.getInstance(context)
                        .enqueueUniqueWork("SyncEmployeeRouteOneTimeWorkManager", ExistingWorkPolicy.KEEP, oneTimeWorkRequest)
                }

                else -> {
                    // Cancel work if user is not allowed
                    WorkManager.getInstance(context).cancelUniqueWork("SyncEmployeeRouteOneTimeWorkManager")
                }
            }
        }
    }
}
