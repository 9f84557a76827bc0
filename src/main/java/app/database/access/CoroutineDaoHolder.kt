/*
 * Holds the leave history DAO; callSuspend runs its deleteAll from a coroutine.
 */
package app.database.access

import com.velnetia.kca.database.AppDatabase

object CoroutineDaoHolder {
    @JvmField
    var dao = AppDatabase.instance.leaveHistoryDao()

    @JvmStatic
    suspend fun callSuspend() {
        dao.deleteAll()
    }
}
