/*
 * Observes the one-time work manager's check-in Single, and a success with either Boolean value
 * triggers that manager's attendance sync with the held context. Errors are logged and swallowed,
 * so a failed check-in starts no sync and is not retried here.
 */
package app.attendance

import android.content.Context
import com.velnetia.kca.background.workmanager.OfflineAttendanceOneTimeWorkManager
import com.velnetia.kca.utils.logger.AppLogger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class OneTimeCheckInObserver(val manager : OfflineAttendanceOneTimeWorkManager,
                             val context: Context) : SingleObserver<Boolean> {

    override fun onSuccess(value: Boolean) {
        AppLogger.instance.logAttendance("OfflineAttendanceOneTimeWorkManager performUserCheckIn() onSuccess syncAttendanceData")
        manager.syncAttendanceData(context)
    }

    override fun onError(e: Throwable) {
        AppLogger.instance.logAttendance("OfflineAttendanceOneTimeWorkManager performUserCheckIn() onError")
    }

    override fun onSubscribe(d: Disposable) {
        AppLogger.instance.logAttendance("OfflineAttendanceOneTimeWorkManager performUserCheckIn() onSubscribe")
    }
}
