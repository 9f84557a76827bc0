package app.di3

import app.data.source.TeamDataSource
import com.velnetia.kca.database.AppDatabase

/**
 * dao is taken from AppDatabase.instance when this object is first accessed. It stays
 * reassignable afterwards.
 */
object LocationDaoHolder {

    var dao: TeamDataSource = AppDatabase.instance.teamDataSource()

}
