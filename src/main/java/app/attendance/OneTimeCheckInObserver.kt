package app.attendance

import android.content.Context
import com.velnetia.kca.background.workmanager.OfflineAttendanceOneTimeWorkManager
import com.velnetia.kca.utils.logger.AppLogger
import jf.v_2
import app.disposables.b_2

class OneTimeCheckInObserver(val manager : OfflineAttendanceOneTimeWorkManager,
                             val context: Context) : v_2<Boolean> {

    /**
     * The Boolean is ignored; any value starts syncAttendanceData on the same manager with the
     * stored context.
     */
    override fun b(value: Boolean) {
        AppLogger.instance.logAttendance("OfflineAttendanceOneTimeWorkManager performUserCheckIn() onSuccess syncAttendanceData")
        manager.syncAttendanceData(context)
    }

    /**
     * Failures are only logged; no sync or retry follows.
     */
    override fun onError(e: Throwable) {
        AppLogger.instance.logAttendance("OfflineAttendanceOneTimeWorkManager performUserCheckIn() onError")
    }

    override fun onSubscribe(d: b_2) {
        AppLogger.instance.logAttendance("OfflineAttendanceOneTimeWorkManager performUserCheckIn() onSubscribe")
    }
}
