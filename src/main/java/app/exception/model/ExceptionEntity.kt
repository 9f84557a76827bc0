/*
 * Models one attendance exception entry: who it concerns, its kind, type and status, in and out
 * titles and times, durations, employee and admin remarks, and audit fields. Nullable fields
 * default to empty strings or zero rather than null. The logged-in employee's id and code default
 * to values read from stored preferences when the instance is built, so they reflect the
 * preferences at that moment.
 */
package app.exception.model

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import app.prefs.PreferenceIntReader
import app.helpers.PreferenceStringReader

/**
 * Every property is a public mutable field that the generated equals and hashCode read, so an
 * instance edited after being put into a set or used as a map key can no longer be found there.
 */
data class ExceptionEntity @JvmOverloads constructor(

    @JvmField var loginEmpId: Int = PreferenceIntReader.read(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_id"),

    @JvmField var loginEmpCode: String? = PreferenceStringReader.getPreferenceString(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_code"),

    @JvmField var sortKey: String = "",

    @JvmField var employeeId: String? = "",

    @JvmField var employeeName: String? = "",

    @JvmField var exceptionId: Int? = 0,

    @JvmField var exceptionName: String? = "",

    @JvmField var type: String? = "",

    @JvmField var status: String? = "",

    @JvmField var attStatus: Int? = 0,

    @JvmField var inTitle: String? = "",

    @JvmField var outTitle: String? = "",

    @JvmField var inTime: String? = "",

    @JvmField var outTime: String? = "",

    @JvmField var totalPresentTime: String? = "",

    @JvmField var duration: String? = "",

    @JvmField var date: String? = "",

    @JvmField var empRemark: String? = "",

    @JvmField var adminRemark: String? = "",

    @JvmField var createdOn: String? = "",

    @JvmField var updateOn: String? = "",

    @JvmField var updatedBy: String? = "",
) {
    /**
     * Replaces the generated data-class text and lists every constructor property in declaration
     * order under its own label.
     */
    override fun toString(): String {
        return "MyExceptionEntity(loginEmpId=$loginEmpId, loginEmpCode=$loginEmpCode, sortKey=$sortKey, " +
                "employeeId=$employeeId, employeeName=$employeeName, exceptionId=$exceptionId, " +
                "exceptionName=$exceptionName, type=$type, status=$status, attStatus=$attStatus, " +
                "inTitle=$inTitle, outTitle=$outTitle, inTime=$inTime, outTime=$outTime, " +
                "totalPresentTime=$totalPresentTime, duration=$duration, date=$date, " +
                "empRemark=$empRemark, adminRemark=$adminRemark, createdOn=$createdOn, " +

                "updateOn=$updateOn, updatedBy=$updatedBy)"
    }
}
