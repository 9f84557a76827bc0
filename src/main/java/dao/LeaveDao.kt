/*
 * Declares MyRosterEntity storage: a Flow by id, with suspending insert and clearLeaves.
 */
package dao

import app.entity.MyRosterEntity
import kotlinx.coroutines.flow.Flow

interface LeaveDao {

    fun get(id: Int): Flow<MyRosterEntity>

    suspend fun clearLeaves()

    suspend fun insert(attendance: MyRosterEntity)
}
