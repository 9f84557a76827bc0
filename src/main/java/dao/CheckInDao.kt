/*
 * Declares MyShiftDetailEntity storage: non-suspending lookup by key and year, with suspending
 * save and clear.
 */
package dao

import app.entity.MyShiftDetailEntity

interface CheckInDao {

    fun getCheckIn(key: String, year: Int): MyShiftDetailEntity

    suspend fun clearCheckIns()

    suspend fun saveCheckIn(checkIn: MyShiftDetailEntity)
}
