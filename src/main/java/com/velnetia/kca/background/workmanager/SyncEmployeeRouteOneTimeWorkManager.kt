package com.velnetia.kca.background.workmanager

import android.content.Context
import androidx.camera.core.g0_2
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.d_2
import com.google.gson.Gson
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.model.location.EmployeeTrip
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.logger.AppLogger
import app.db.AppDbHolder
import app.tasks.b_2
import q2.j_2
import retrofit2.Response
import app.coroutines.h0_2

class SyncEmployeeRouteOneTimeWorkManager(
    val appContext: Context, workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    /**
     * Always reports success; the outcome of the sync never triggers a retry.
     */
    override fun doWork(): Result {
        AppLogger.instance.logDebug("SyncEmployeeRouteOneTimeWorkManager doWork ::  " + System.currentTimeMillis())
        yg.d_2.b(CAttendanceApplication.cameraScope, h0_2.c, {
            syncEmployeeRoute()
        }, 2)
        return Result.success()
    }

    /**
     * Syncs one Pending route, then recurses; stops when none is Pending, a request won't parse,
     * or a call throws.
     */
    suspend fun syncEmployeeRoute() {
        val empId = PreferenceUtils.getInstance(appContext).getInt("emp_id")
        val pendingRoute = AppDbHolder.exceptionsDao.getRoutesByEmpId(empId)
            ?.firstOrNull { it.apiStatus == "Pending" } ?: return

        // An unparsable request ends the run, leaving that route Pending.
        val tripRequest = try {
            Gson().fromJson(pendingRoute.request, EmployeeTrip::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        try {
            val response: Response<ResponseModel> =
                CAApiService.ServiceFactory.createService(true, true).postEmployeeLocationTracking(tripRequest)
            // Only an HTTP success with body status "Success" and response true marks the route
            // Synced.
            if (response.isSuccessful && response.body()?.status?.responseStatus == "Success" && response.body()?.response == true) {
                pendingRoute.apiStatus = "Synced"
                AppDbHolder.exceptionsDao.updateRoute(pendingRoute)
            }
            // Look for the next route to sync
            syncEmployeeRoute()
        } catch (e: Exception) {
            // An exception ends the chain; unsynced routes stay Pending.
            AppLogger.instance.logCrash(e)
        }
    }

    companion object OneTimeScheduler {
        fun schedule(context: Context) {
            if (UserSession.profile == null) {
                UserSession.profile = g0_2.f(CAttendanceApplication.Companion, PreferenceUtils.Companion)
            }
            // A null profile or flag counts as not allowed and cancels the work.
            when (UserSession.profile?.isLiveLocationTrackingAllowed == true) {
                true -> {
                    val oneTimeWorkRequestBuilder = d_2.a(SyncEmployeeRouteOneTimeWorkManager::class.java)
                    val constraintsBuilder = b_2.a()
                    // Require a network connection
                    constraintsBuilder.a = NetworkType.CONNECTED
                    val workConstraints = b_2(constraintsBuilder)
                    val oneTimeWorkRequest = oneTimeWorkRequestBuilder
                        .e(workConstraints).a("SyncEmployeeRouteOneTimeWorkManager").b()
                    // KEEP leaves queued work under this name in place and drops the new request;
                    // the name must match the one cancelled below.
                    j_2.c(context)
                        .a("SyncEmployeeRouteOneTimeWorkManager", ExistingWorkPolicy.KEEP, oneTimeWorkRequest)
                }

                else -> {
                    // Cancel work if user is not allowed
                    j_2.c(context).b("SyncEmployeeRouteOneTimeWorkManager")
                }
            }
        }
    }
}
