/*
 * Used as the catch step of the cached leave history flow in LoadLeaveHistoryFromDb.
 */
package com.velnetia.kca.viewmodel.leave

import com.velnetia.kca.utils.logger.AppLogger

class LeaveHistoryErrorHandler {
    /**
     * Only logs the throwable, so the caught flow completes without rethrowing.
     */
    suspend operator fun invoke(value: Throwable) {
        AppLogger.instance.logCrash(value)
    }
}
