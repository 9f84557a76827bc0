/*
 * Receives the check-in/out status for a visit from CheckInOutUtils.getCheckInOutDetailsForVisit
 * and steers the fragment: status 0 continues to handleFeedbackForm, and any other status closes
 * the sheet.
 */
package com.velnetia.kca.view.checkIn

import api.ApiCallback
import com.velnetia.kca.utils.logger.AppLogger

class CheckOutConfirmationObserver(private val fragment: CheckOutConfirmationFragment): ApiCallback<Int>() {
    override fun onSuccess(status: Int) {
        if ((status as Number).toInt() == 0) {
            AppLogger.logAttendance("CheckOutConfirmationFragment proceedCheckOutConfirmationDialog getCheckInOutDetailsForVisit checked in with visit - handleFeedbackForm")
            fragment.handleFeedbackForm()
        } else {
            AppLogger.logAttendance("CheckOutConfirmationFragment proceedCheckOutConfirmationDialog getCheckInOutDetailsForVisit Already checked out with visit")
            fragment.dismissSafely()
        }
    }

    // Errors are ignored
    override fun onError(e: Throwable) {
    }
}
