/*
 * Suspends while the shared DAO's deleteAll runs, so it must be called from a coroutine.
 */
package com.velnetia.kca.viewmodel.leave

import app.database.access.SuspendDaoHolder

suspend fun deleteLeaveRequestToDB() {
    SuspendDaoHolder.dao.deleteAll()
}
