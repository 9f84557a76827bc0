/*
 * Contract for fetching, saving and clearing entities for an employee over a start and end date.
 * find returns one entity or null, and create streams entities as a Flow.
 */
package app.store

import app.journey.AlvaRioEntity
import kotlinx.coroutines.flow.Flow

interface RemoteStore {

    fun find(
        startDate: String,
        endDate: String,
        empId: Long,
        isDataFetchingForSelf: Boolean
    ): AlvaRioEntity?

    /**
     * Reactive access
     */
    fun create(
        startDate: String,
        endDate: String,
        empId: Long,
        isDataFetchingForSelf: Boolean
    ): Flow<AlvaRioEntity>

    /**
     * Takes the same query parameters as create, but suspends and returns nothing.
     */
    suspend fun createSuspend(
        startDate: String,
        endDate: String,
        empId: Long,
        isDataFetchingForSelf: Boolean
    )

    /**
     * Mutation
     */
    suspend fun insert(account: AlvaRioEntity)

    suspend fun clearAll()
}
