/*
 * Caches one team member's attendance for a day as a single JSON row. A non-empty list is
 * serialized with the API Gson and inserted. A null or empty list instead deletes rows through
 * `deleteOlderThan`. Both branches run on the IO dispatcher, so the call returns immediately.
 */
package com.velnetia.kca.database.repository.team

import app.team.MyTeamAttendanceEntity
import com.google.gson.Gson
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.database.AppDatabase
import com.velnetia.kca.database.Converters
import com.velnetia.kca.model.attendance.AttendanceResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MyTeamAttendanceRepository {

    private val attendanceDao = AppDatabase.instance.syncDataSource()

    fun saveMyAttendanceToDB(loginEmpCode: Long, empId: Long, myAttendanceEntity: List<AttendanceResponse>?) {
        CAttendanceApplication.cameraScope.launch(Dispatchers.IO) {
            // A null list counts as size 0 and takes the delete branch.
            if ((myAttendanceEntity?.size ?: 0 ) > 0) {
                val gson: Gson = Converters.buildGsonForAPI()
                val jsonData = gson.toJson(myAttendanceEntity)
                // loginEmpCode carries the team member's id and empId the day (see MyTeamDayViewDetailVM)
                val entity = MyTeamAttendanceEntity(empId = loginEmpCode, dateMillis = empId, apiResponse = jsonData)

                attendanceDao.insert(entity)
            }else{
                // `deleteOlderThan` receives `empId`, the same value the insert branch stores as
                // `dateMillis`.
                attendanceDao.deleteOlderThan(empId)
            }

        }
    }

}
