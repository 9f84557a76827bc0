/*
 * Declares loading MyTeamDayViewListEntity items by limit and mobile number as a Flow, plus insert
 * and clear.
 */
package app.data.source

import app.team.MyTeamDayViewListEntity
import kotlinx.coroutines.flow.Flow

interface PageDataSource {
    fun loadPage(limit:Int, mobileNumber: String): Flow<MyTeamDayViewListEntity>
    suspend fun insert(locationEntity: MyTeamDayViewListEntity)
    suspend fun clear()
    }
