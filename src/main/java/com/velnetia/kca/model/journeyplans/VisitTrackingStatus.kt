/*
 * Five visit tracking states, each pairing a lowercase name with an integer from 0 to 4.
 */
package com.velnetia.kca.model.journeyplans

enum class VisitTrackingStatus(val statusName:String, val statusValue:Int) {
    PENDING("pending", 0),
    REACHED("reached", 1),
    INPROGRESS("inprogress", 2),
    ONHOLD("onhold", 3),
    COMPLETED("completed", 4)
}
