package app.attendance

import android.content.Context
import com.velnetia.kca.background.workmanager.OfflineAttendanceWorkManager
import com.velnetia.kca.utils.logger.AppLogger
import jf.v_2
import app.disposables.b_2

class CheckOutObserver ( val manager : OfflineAttendanceWorkManager, val context: Context) : v_2<Boolean> {
    /**
     * Sync is started regardless of the Boolean passed.
     */
    override fun b(t: Boolean) {
        AppLogger.instance.logAttendance("OfflineAttendanceWorkManager performUserCheckOut() performUserCheckOutOffline onSuccess syncAttendanceData")
        manager.syncAttendanceData(context)
    }

    /**
     * An error is logged and nothing else happens, so no sync runs.
     */
    override fun onError(e: Throwable) {
        AppLogger.instance.logAttendance("OfflineAttendanceWorkManager performUserCheckOut() performUserCheckOutOffline onError")
    }

    /**
     * The b_2 handle is not stored, so this class cannot dispose it.
     */
    override fun onSubscribe(d: b_2) {
        AppLogger.instance.logAttendance("OfflineAttendanceWorkManager performUserCheckOut() performUserCheckOutOffline onSubscribe")
    }
}
