/*
 * Sends a visit's new status and tracking status to the backend. When the reply reports Success,
 * it posts a VisitReloadEvent on the default EventBus. Failures and thrown exceptions are only
 * logged, so callers get neither a result nor an error.
 */
package com.velnetia.kca.utils

import com.velnetia.kca.model.journeyplans.Visit
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.logger.AppLogger
import org.greenrobot.eventbus.EventBus
import app.model.VisitReloadEvent

suspend fun updateVisitStatusAndTrackingStatus(visit: Visit, visitStatus: String,visitTrackingStatus: String) {
    try {
        val service = CAApiService.getDefaultService()

        // visitId must be non-null, because a null id throws here and the catch logs it as a
        // failure.
        val response = service.updateVisitStatusAndTrackingStatus(visit.visitId!!,visitStatus,visitTrackingStatus,2)
        if (response.isSuccessful && response.body()?.status?.responseStatus == "Success") {
            AppLogger.getInstance().logAttendance("updateVisitStatusAndTrackingStatus() Success")
                EventBus.getDefault().post(VisitReloadEvent())
             } else {
            AppLogger.getInstance().logAttendance("updateVisitStatusAndTrackingStatus() Failure")
        }
    } catch (exception: Exception) {
        AppLogger.getInstance().logCrash(exception)
        AppLogger.getInstance().logAttendance("updateVisitStatusAndTrackingStatus() Failure")
    }

}
