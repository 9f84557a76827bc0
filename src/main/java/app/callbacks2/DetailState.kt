/*
 * Adapts one check-in/out entry of an inbox exception to the employee-side row logic, so both
 * screens compute the same times, differences and labels. The row view model is built once, and
 * its values are republished as public fields.
 */
package app.callbacks2

import android.content.Context
import app.exceptions.ExceptionItemViewModel
import com.velnetia.kca.model.exceptions.CheckInOutResponse
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.model.myInbox.MyInboxException

/**
 * One check-in/out row of an inbox exception (item_my_inbox_exception_time_details). The values are
 * those of the employee's own exception row (ExceptionItemViewModel), built from the exception's
 * type and check-in/out list: texts 1-10 are start and end of the shift, check-in and check-out
 * times, their differences, the times after shift start and before shift end, and the in and out
 * labels; rowA shows the tolerance row and rowB the fixed-shift rows.
 */
class DetailState(
    context: Context,
    checkInOut: CheckInOutResponse,
    exception: MyInboxException?,
    position: Int
) {
    /**
     * A null exception still builds: sortKey becomes empty, and type and checkInOut become null.
     */
    private val row = ExceptionItemViewModel(
        context,
        checkInOut,
        ExceptionsResponse(sortKey = exception?.sortKey ?: "", type = exception?.type, checkInOut = exception?.checkInOut),
        position
    )

    @JvmField val text1 = row.startTime
    @JvmField val text2 = row.endTime
    @JvmField val text3 = row.checkInTime
    @JvmField val text4 = row.checkOutTime
    @JvmField val text5 = row.checkInDiff
    @JvmField val text6 = row.checkOutDiff
    @JvmField val text7 = row.afterShiftStarts
    @JvmField val text8 = row.beforeShiftEnds
    @JvmField val text9 = row.inLabel
    @JvmField val text10 = row.outLabel
    @JvmField val rowA = row.tolerance
    @JvmField val rowB = row.isShiftType
}
