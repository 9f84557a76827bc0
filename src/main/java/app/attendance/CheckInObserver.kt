/*
 * Reacts to the Boolean result of an offline check-in Single. Each callback writes a log line, and
 * only success goes on to ask the held work manager to sync attendance data with the held context.
 * The emitted Boolean is ignored, so false still triggers a sync.
 */
package app.attendance

import android.content.Context
import com.velnetia.kca.background.workmanager.OfflineAttendanceWorkManager
import com.velnetia.kca.utils.logger.AppLogger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class CheckInObserver(val manager : OfflineAttendanceWorkManager, val context: Context): SingleObserver<Boolean> {
    override fun onSuccess(t: Boolean) {
        AppLogger.instance.logAttendance("OfflineAttendanceWorkManager performUserCheckIn() performUserCheckInOffline onSuccess syncAttendanceData")
        manager.syncAttendanceData(context)
    }

    override fun onError(e: Throwable) {
        AppLogger.instance.logAttendance("OfflineAttendanceWorkManager performUserCheckIn() performUserCheckInOffline onError")
    }

    override fun onSubscribe(d: Disposable) {
        AppLogger.instance.logAttendance("OfflineAttendanceWorkManager performUserCheckIn() performUserCheckInOffline onSubscribe")
    }
}
