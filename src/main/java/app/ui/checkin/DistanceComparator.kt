/*
 * Orders check-in locations by ascending distanceInMtr, with null distances sorting first.
 */
package app.ui.checkin

import com.velnetia.kca.model.checkin.CheckInLocationResponse.CheckInLocation

class DistanceComparator: Comparator<CheckInLocation> {
    override fun compare(o1: CheckInLocation, o2: CheckInLocation): Int {
        return compareValues(o1.distanceInMtr, o2.distanceInMtr)
    }
}
