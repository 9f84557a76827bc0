/*
 * Saves profile rows through the DAO it is given; the shared instance builds itself from
 * AppDatabase on first use and is then reused.
 */
package db

import app.entity.UserProfileEntity
import com.velnetia.kca.database.AppDatabase
import dao.FilterDao

/**
 * Stores the signed-in user's profile JSON in the user_profile table.
 */
class ProfileStore(private val dao: FilterDao) {

    suspend fun insertProfile(profile: UserProfileEntity) = dao.saveFilter(profile)

    companion object {
        val instance: ProfileStore by lazy { ProfileStore(AppDatabase.instance.filterDao()) }
    }
}
