/*
 * Holds the inbox DAO, replaceable through the var; callSuspend passes a LeaveRequestEntity to its
 * update.
 */
package app.database.access

import app.leave2.LeaveRequestEntity
import com.velnetia.kca.database.AppDatabase

object SuspendDaoHolder {
    @JvmField
    var dao = AppDatabase.instance.inboxDao()

    @JvmStatic
    suspend fun callSuspend(entity: LeaveRequestEntity) {
        dao.update(entity)
    }
}
