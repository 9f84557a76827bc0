package datasource

import tracking.LocationTrackingRouteEntity

/**
 * Like DataSource, but holds route entities and also supports update.
 */
interface ItemDataSource {

    suspend fun refresh()

    suspend fun updateRoute(item: LocationTrackingRouteEntity)

    fun getRoutesByEmpId(loginEmpId: Int): List<LocationTrackingRouteEntity>

    suspend fun insert(item: LocationTrackingRouteEntity)
}
