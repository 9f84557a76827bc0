package com.velnetia.kca.background.workmanager

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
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
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SyncEmployeeRouteWorkManager(
    val appContext: Context, workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    /**
     * Always reports success, whatever the sync does.
     */
    override fun doWork(): Result {
        AppLogger.instance.logDebug("SyncEmployeeRouteWorkManager doWork ::  " + System.currentTimeMillis())
        runBlocking(Dispatchers.IO) {
            syncEmployeeRoute()
        }
        return Result.success()
    }

    /**
     * Sends one route per call and recurses; stops when no Pending or In-Progress route remains, a
     * request won't parse, a route is not synced, or a call throws.
     */
    suspend fun syncEmployeeRoute() {
        val empId = PreferenceUtils.getInstance(appContext).getInt("emp_id")
        val routes = AppDbHolder.exceptionsDao.getRoutesByEmpId(empId)
        // Pending routes go before In-Progress ones; a null or empty list ends the run.
        val route = routes?.firstOrNull { it.apiStatus == "Pending" }
            ?: routes?.firstOrNull { it.apiStatus == "In-Progress" }
            ?: return

        val trip = try {
            Gson().fromJson(route.request, EmployeeTrip::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        try {
            val response: Response<ResponseModel<Boolean>> =
                CAApiService.ServiceFactory.createService(true, true).postEmployeeLocationTracking(trip)
            // Only an HTTP success with body status "Success" and response true marks the route
            // Synced; otherwise its status is left as is and the run ends.
            if (response.isSuccessful && response.body()?.status?.responseStatus == "Success" && response.body()?.response == true) {
                route.apiStatus = "Synced"
                AppDbHolder.exceptionsDao.updateRoute(route)
                // Look for the next route to sync
                syncEmployeeRoute()
            }
        } catch (e: Exception) {
            // An exception ends the chain; unsynced routes keep their status for a later run.
            AppLogger.instance.logCrash(e)
        }
    }

    companion object Scheduler {
        fun schedule(context: Context) {
            if (UserSession.profile == null) {
                UserSession.profile = PreferenceUtils.getInstance(context).getProfileData()
            }
            // A null profile or flag falls to the cancel branch.
            when (UserSession.profile?.isLiveLocationTrackingAllowed == true) {
                true -> {
                    // Every 15 minutes, the shortest period WorkManager allows.
                    val periodicWorkRequestBuilder = PeriodicWorkRequest.Builder(SyncEmployeeRouteWorkManager::class.java, 15, TimeUnit.MINUTES)
                    // Require a network connection
                    val workConstraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                    val periodicWorkRequest = periodicWorkRequestBuilder.setConstraints(workConstraints).build()
                    val workManager = WorkManager.getInstance(context)
                    // KEEP leaves queued work under this unique name untouched; the name must
                    // match the one cancelled below.
                    workManager.enqueueUniquePeriodicWork("SyncEmployeeRouteWorkManager", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest)
                }

                else -> {
                    // Cancel work if user is not allowed
                    WorkManager.getInstance(context).cancelUniqueWork("SyncEmployeeRouteWorkManager")
                }
            }
        }
    }
}
