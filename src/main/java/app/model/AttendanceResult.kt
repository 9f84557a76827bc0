/*
 * Pairs a success flag with a nullable list of attendance responses.
 */
package app.model

import com.velnetia.kca.model.attendance.AttendanceResponse

class AttendanceResult(val success: Boolean, val records: List<AttendanceResponse>?)
