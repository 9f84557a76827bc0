package app.store

import app.journey.AlvaRioEntity
import kotlinx.coroutines.flow.Flow

interface RemoteStore {

    /**
     * Blocking lookup; null means no plan matches these four values.
     */
    fun find(
        employeeId: String,
        date: String,
        masterPlanId: Long,
        isBeatPlan: Boolean
    ): AlvaRioEntity?

    /**
     * Reactive access
     */
    fun create(
        employeeId: String,
        date: String,
        masterPlanId: Long,
        isBeatPlan: Boolean
    ): Flow<AlvaRioEntity>

    /**
     * Suspending variant of create that returns nothing.
     */
    suspend fun createSuspend(
        employeeId: String,
        date: String,
        masterPlanId: Long,
        isBeatPlan: Boolean
    )

    /**
     * Mutation
     */
    suspend fun insert(account: AlvaRioEntity)

    suspend fun clearAll()
}
