/*
 * Observes an offline check-out Single. The Single contract calls onSubscribe first, then at most
 * one of success or error. Subscription and error are only logged. Success, whatever Boolean it
 * carries, makes the held work manager sync attendance data with the held context.
 */
package app.attendance

import android.content.Context
import com.velnetia.kca.background.workmanager.OfflineAttendanceWorkManager
import com.velnetia.kca.utils.logger.AppLogger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class CheckOutObserver ( val manager : OfflineAttendanceWorkManager, val context: Context) : SingleObserver<Boolean> {
    override fun onSuccess(t: Boolean) {
        AppLogger.instance.logAttendance("OfflineAttendanceWorkManager performUserCheckOut() performUserCheckOutOffline onSuccess syncAttendanceData")
        manager.syncAttendanceData(context)
    }

    override fun onError(e: Throwable) {
        AppLogger.instance.logAttendance("OfflineAttendanceWorkManager performUserCheckOut() performUserCheckOutOffline onError")
    }

    /**
     * The Disposable is not stored, so this class cannot dispose it.
     */
    override fun onSubscribe(d: Disposable) {
        AppLogger.instance.logAttendance("OfflineAttendanceWorkManager performUserCheckOut() performUserCheckOutOffline onSubscribe")
    }
}
