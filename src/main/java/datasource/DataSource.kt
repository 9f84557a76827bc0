/*
 * Contract to refresh, insert and list location tracking entities, capped by limit.
 */
package datasource

import tracking.LocationTrackingEntity

interface DataSource{
    suspend fun refresh()
    suspend fun insert(item: LocationTrackingEntity)
    fun getItems(limit:Int):List<LocationTrackingEntity>
}
