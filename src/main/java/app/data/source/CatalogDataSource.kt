/*
 * Declares operations to stream MyTeamListEntity items from an offset, insert one, and clear.
 */
package app.data.source

import app.team.MyTeamListEntity
import kotlinx.coroutines.flow.Flow

interface CatalogDataSource {
    fun loadAll(offset: Int): Flow<MyTeamListEntity>
    suspend fun insert(locationEntity: MyTeamListEntity)
    suspend fun clear()
}
