/*
 * Observes the one-time work manager's check-out Single and logs each callback. Success triggers
 * that manager's attendance sync with the held context whatever the emitted Boolean. An error only
 * writes a log line and starts no sync.
 */
package app.attendance

import android.content.Context
import com.velnetia.kca.background.workmanager.OfflineAttendanceOneTimeWorkManager
import com.velnetia.kca.utils.logger.AppLogger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class OneTimeCheckOutObserver( val manager : OfflineAttendanceOneTimeWorkManager, val context: Context)  : SingleObserver<Boolean> {

    override fun onSuccess(t: Boolean) {
        AppLogger.instance.logAttendance("OfflineAttendanceOneTimeWorkManager performUserCheckOut() onSuccess syncAttendanceData")
        manager.syncAttendanceData(context)
    }

    override fun onError(e: Throwable) {
        AppLogger.instance.logAttendance("OfflineAttendanceOneTimeWorkManager performUserCheckOut() onError")
    }

    override fun onSubscribe(d: Disposable) {
        AppLogger.instance.logAttendance("OfflineAttendanceOneTimeWorkManager performUserCheckOut() onSubscribe")
    }
}
