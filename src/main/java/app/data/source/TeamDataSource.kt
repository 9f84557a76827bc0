/*
 * Declares operations to stream MyTeamMapEntity items from an offset, insert one, and clear.
 */
package app.data.source

import app.team.MyTeamMapEntity
import kotlinx.coroutines.flow.Flow

interface TeamDataSource {
    fun loadAll(offset: Int): Flow<MyTeamMapEntity>
    suspend fun insert(locationEntity: MyTeamMapEntity)
    suspend fun clear()
}
