/*
 * Caches the database's offline attendance store at first access and always returns that same
 * instance afterwards.
 */
package app.db.daos

import app.inbox.OfflineAttendanceStore
import com.velnetia.kca.database.AppDatabase

object TimeRecordDaoHolder {

	private var timeRecordDao: OfflineAttendanceStore = run {
		val db = AppDatabase.instance
		db.offlineAttendanceStore()
	}

	fun getTimeRecordDao(): OfflineAttendanceStore {
		return timeRecordDao
	}
}
