package app.store

import app.journey.AlvaRioEntity
import bh.b_2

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
    ): b_2<AlvaRioEntity>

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
    suspend fun delete(account: AlvaRioEntity)

    suspend fun clearAll()
}
