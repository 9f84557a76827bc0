/*
 * Caches the database's attendance sync store at first access and always returns that same
 * instance.
 */
package app.db.daos

import app.inbox.AttendanceSyncStore
import com.velnetia.kca.database.AppDatabase

object SettingDaoHolder {

	private var settingDao: AttendanceSyncStore = run {
		val db = AppDatabase.instance
		db.attendanceSyncStore()
	}

	fun getSettingDao(): AttendanceSyncStore {
		return settingDao
	}
}
