/*
 * Orders employees by attendance status in ascending order, so status 1 sorts before status 3.
 */
package team.adapters

import com.velnetia.kca.model.profile.EmployeeResponse
import java.util.Comparator

class AttendanceStatusComparator<T> : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {

        // Both arguments must be EmployeeResponse instances, or these casts throw.
        val status1 = (o1 as EmployeeResponse).attendanceStatus
        val status2 = (o2 as EmployeeResponse).attendanceStatus

        return status1.compareTo(status2)
    }

}
