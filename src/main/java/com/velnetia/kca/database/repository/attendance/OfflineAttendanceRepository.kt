package com.velnetia.kca.database.repository.attendance

import app.attendance2.OfflineAttendanceEntity
import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.database.AppDatabase
import com.velnetia.kca.utils.PreferenceUtils
import app.attendance.db.QueryDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

object OfflineAttendanceRepository {
    var offlineAttendanceDao: QueryDao = AppDatabase.getDatabase().queryDao()

    /**
     * Returns at once; the insert runs on IO. Employee id and code are read from preferences when
     * the insert runs, not at call time. msTime defaults to the time of the call.
     */
    fun saveTransactionToDB(msTime: Long = Calendar.getInstance().timeInMillis, actionType: Int, strImageName: String, serverTime : Long = 0L, failureCount : Int = 0, strApiCallName : String = "", apiResponseStatus : String = "Pending", profilePath : String = "", fileMsTime : Long = 0L, feedbackForm : String = ""
    ) {
        CAttendanceApplication.cameraScope.launch(Dispatchers.IO) {
            val mEmpId = PreferenceUtils.getInstance(CAttendanceApplication.context).getInt("emp_id")
            val mEmpCode = PreferenceUtils.getInstance(CAttendanceApplication.context).getString("emp_code")
            // New rows always start with a zero server push fail count, and their status defaults
            // to Pending.
            val newTransaction = OfflineAttendanceEntity(
                loginEmpId = mEmpId,
                loginEmpCode = mEmpCode,
                attendanceTime = msTime,
                txnType = actionType,
                apiRequest = strImageName,
                apiRequestTime = serverTime,
                locationId = failureCount,
                location = strApiCallName,
                profilePath = profilePath,
                apiResponseStatus = apiResponseStatus,
                syncRetryCount = 0,
                visitId = fileMsTime,
                feedbackForm = feedbackForm
            )
            offlineAttendanceDao.insert(newTransaction)
        }
    }

    /**
     * Fire-and-forget on IO; callers are not told when the update completes.
     */
    fun updateTransactionToDB(offlineAttendanceEntity: OfflineAttendanceEntity) {
        CAttendanceApplication.cameraScope.launch(Dispatchers.IO) {
            offlineAttendanceDao.update(offlineAttendanceEntity)
        }
    }

    /**
     * Queues one check-in (txnType 1) or check-out (0) as "Pending", in the same way as
     * saveTransactionToDB. Returns at once; the insert runs on IO.
     */
    fun saveTransaction(txnType: Int = 0, apiRequest: String, locationId: Int, location: String, profilePath: String = "", visitId: Long = 0L, feedbackForm: String = "") {
        saveTransactionToDB(actionType = txnType, strImageName = apiRequest, failureCount = locationId, strApiCallName = location, profilePath = profilePath, fileMsTime = visitId, feedbackForm = feedbackForm)
    }

    /** Every row of the employee, oldest first. Blocking: call from IO. */
    fun getAllOfflineAttendanceByEmpId(empId: Int): List<OfflineAttendanceEntity> = offlineAttendanceDao.findByStatus(empId)

    /** The row just before the given time (at most one). Blocking: call from IO. */
    fun getPreviousOfflineAttendance(empId: Int, attendanceTime: Long): List<OfflineAttendanceEntity> = offlineAttendanceDao.queryPage(empId, attendanceTime)

    /** The row just after the given time (at most one). Blocking: call from IO. */
    fun getNextOfflineAttendance(empId: Int, attendanceTime: Long): List<OfflineAttendanceEntity> = offlineAttendanceDao.queryByDate(empId, attendanceTime)
}
