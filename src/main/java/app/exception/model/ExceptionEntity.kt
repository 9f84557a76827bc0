package app.exception.model

import com.velnetia.kca.CAttendanceApplication
import com.velnetia.kca.utils.PreferenceUtils
import prefs.PreferenceIntReader
import settings.PreferenceStringReader

data class ExceptionEntity @JvmOverloads constructor(

    var loginEmpId: Int = PreferenceIntReader.readInt(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_id"),

    var loginEmpCode: String? = PreferenceStringReader.readString(CAttendanceApplication.instance, PreferenceUtils.Companion, "emp_code"),

    var sortKey: String = "",

    var employeeId: String? = "",

    var employeeName: String? = "",

    var exceptionId: Int? = 0,

    var exceptionName: String? = "",

    var type: String? = "",

    var status: String? = "",

    var attStatus: Int? = 0,

    var inTitle: String? = "",

    var outTitle: String? = "",

    var inTime: String? = "",

    var outTime: String? = "",

    var totalPresentTime: String? = "",

    var duration: String? = "",

    var date: String? = "",

    var empRemark: String? = "",

    var adminRemark: String? = "",

    var createdOn: String? = "",

    var updateOn: String? = "",

    var updatedBy: String? = "",
) {
    /**
     * This replaces the generated toString, so a new field appears here only if it is added by
     * hand. Fields are listed in declaration order. equals and hashCode still cover every
     * constructor property.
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
