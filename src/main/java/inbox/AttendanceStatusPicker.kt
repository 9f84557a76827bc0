/*
 * Passes the status tapped in the attendance status list to the approve/reject activity, then
 * dismisses that activity's dialog when one is showing.
 */
package inbox

import com.velnetia.kca.model.myInbox.MyInboxException
import com.velnetia.kca.view.inbox.MyInboxApproveRejectExceptionActivity

class AttendanceStatusPicker(private val activity: MyInboxApproveRejectExceptionActivity) :
    AttendanceStatusAdapter.AttendanceStatusListener {
    override fun onStatusClick(attendanceStatus: MyInboxException.AttendanceStatus) {
        activity.applyAttendanceStatus(attendanceStatus)
        activity.dialog?.dismiss()
    }
}
