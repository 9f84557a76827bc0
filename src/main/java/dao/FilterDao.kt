/*
 * Declares UserProfileEntity storage: lookup by id, with suspending save and clear.
 */
package dao

import app.entity.UserProfileEntity

interface FilterDao {

    fun getFilter(id: Int): UserProfileEntity

    suspend fun clearFilters()

    suspend fun saveFilter(filter: UserProfileEntity)
}
