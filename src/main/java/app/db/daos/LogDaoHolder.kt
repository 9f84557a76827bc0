/*
 * Caches the database's location store at first use and returns that instance.
 */
package app.db.daos

import app.inbox.LocationStore
import com.velnetia.kca.database.AppDatabase

object LogDaoHolder {

	private var logDao: LocationStore = run {
		val db = AppDatabase.instance
		db.locationStore()
	}

	fun getLogDao(): LocationStore {
		return logDao
	}
}
