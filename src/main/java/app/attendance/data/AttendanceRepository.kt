package app.attendance.data

import app.feedback.FeedbackFormEntity
import kotlinx.coroutines.flow.Flow

interface AttendanceRepository {

    suspend fun saveForm(record: FeedbackFormEntity)

    suspend fun clearForms()

    /**
     * Queries return a Flow of FeedbackFormEntity filtered by employeeId. Note that formType is a
     * single String.
     */
    fun getFormByType(employeeId: Int, formType: String): Flow<FeedbackFormEntity>

    fun getFormByTypeAndId(
        employeeId: Int,
        formType: String,
        formId: Int
    ): Flow<FeedbackFormEntity>


    fun getFormById(
        employeeId: Int,
        formId: Int
    ): Flow<FeedbackFormEntity>

}
