/*
 * Storage contract for LeavesEntity with single and bulk saves, a blocking pending query and
 * clearing.
 */
package app.inbox

import app.inbox2.LeavesEntity

interface LocationStore {
    suspend fun save(leave: LeavesEntity)
    suspend fun saveAll(leaves: List<LeavesEntity>)
    fun queryPending(statuses: List<String>, limit: Int): List<LeavesEntity>
    suspend fun clearAll()
}
