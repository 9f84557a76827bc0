/*
 * Three visit states, each pairing a lowercase name with an integer value.
 */
package com.velnetia.kca.model.journeyplans

enum class VisitStatus(val statusName:String, val statusValue:Int) {
    PENDING("pending", 0),
    ACTIVE("active", 1),
    COMPLETED("completed", 2)
}
