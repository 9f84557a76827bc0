package com.velnetia.kca.database.repository.attendance

import app.attendance2.MyAttendanceEntity
import com.google.gson.Gson
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.database.AppDatabase
import com.velnetia.kca.model.attendance.AttendanceResponse
import app.attendance.db.CacheStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MyAttendanceRepository {
    var attendanceDao: CacheStore = AppDatabase.getDatabase().cacheStore()
    /**
     * Returns at once; the work runs on IO. A non-empty list is stored as JSON under serverDate
     * while a null or empty list deletes that serverDate entry instead.
     */
    fun saveMyAttendanceToDB(serverDate: Long = 0L, attendanceSync: List<AttendanceResponse>?) {
        CAttendanceApplication.cameraScope.launch(Dispatchers.IO) {
            if(attendanceSync?.size?:0 > 0) attendanceDao.insert(
                MyAttendanceEntity(
                    dateMillis = serverDate,
                    apiResponse = Gson().toJson(attendanceSync)
                )
            ) else deleteAttendance(serverDate)
        }
    }

    suspend fun deleteAttendance(serverDate: Long) {
        attendanceDao.deleteById(serverDate)
    }
}
