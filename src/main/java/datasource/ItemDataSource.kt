package datasource

import tracking.LocationTrackingRouteEntity

/**
 * Like DataSource, but holds route entities and also supports delete.
 */
interface ItemDataSource {

    suspend fun refresh()

    suspend fun insert(item: LocationTrackingRouteEntity)

    fun getItems(limit: Int): List<LocationTrackingRouteEntity>

    suspend fun delete(item: LocationTrackingRouteEntity)
}
