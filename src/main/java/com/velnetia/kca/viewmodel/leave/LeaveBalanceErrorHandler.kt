/*
 * Logs a throwable from the balance flow as a crash through AppLogger's shared instance.
 */
package com.velnetia.kca.viewmodel.leave

import com.velnetia.kca.utils.logger.AppLogger

class LeaveBalanceErrorHandler {
    suspend operator fun invoke(value: Throwable) {
        AppLogger.instance.logCrash(value)
    }
}
