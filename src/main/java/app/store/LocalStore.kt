/*
 * Contract for saving direction entities, looking them up or deleting them by key and index, and
 * clearing them.
 */
package app.store

import app.journey.AlvaRioDirectionsEntity

interface LocalStore {
    suspend fun insert(journeyData: AlvaRioDirectionsEntity)
    suspend fun clear()
    suspend fun delete(key: String, index: Int)
    fun find(key: String, index: Int): AlvaRioDirectionsEntity?
}
