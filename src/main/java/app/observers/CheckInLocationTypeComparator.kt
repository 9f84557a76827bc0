/*
 * Casts each argument to a check-in location type and compares the string form of its type field.
 * Any other object, null included, fails the cast and throws.
 */
package app.observers

import com.velnetia.kca.model.checkin.CheckInLocationResponse

import java.util.Comparator

// Orders check-in location types by their type name, ignoring case.
class CheckInLocationTypeComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val s1 = (o1 as CheckInLocationResponse.CheckInLocation.CheckInLocationType).type.toString()
        val s2 = (o2 as CheckInLocationResponse.CheckInLocation.CheckInLocationType).type.toString()

        return String.CASE_INSENSITIVE_ORDER.compare(s1, s2)
    }
}
