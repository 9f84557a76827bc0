package app.di3

import app.data.source.RouteDataSource
import com.velnetia.kca.database.AppDatabase

/**
 * dao is taken from AppDatabase.instance when this object is first accessed. It stays
 * reassignable afterwards.
 */
object CategoryDaoHolder {

    var dao: RouteDataSource = AppDatabase.instance.routeDataSource()

}
