package app.attendance.data

import app.feedback.FeedbackFormEntity
import kotlinx.coroutines.flow.Flow

interface AttendanceRepository {

    suspend fun saveRecord(record: FeedbackFormEntity)

    suspend fun fetchAttendance()

    /**
     * Queries return a Flow of FeedbackFormEntity filtered by employeeId. Note that dateList is a
     * single String.
     */
    fun getRecordsByDate(employeeId: Int, date: String): Flow<FeedbackFormEntity>

    fun getRecordsByRange(
        employeeId: Int,
        dateList: String,
        months: Int
    ): Flow<FeedbackFormEntity>


    fun getRecordsByMonth(
        employeeId: Int,
        months: Int
    ): Flow<FeedbackFormEntity>

}
