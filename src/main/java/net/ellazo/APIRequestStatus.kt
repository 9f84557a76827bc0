/*
 * Pairs a RequestState with a fixed type code and compares instances by value.
 */
package net.ellazo

class APIRequestStatus(val apiRequestStatus: RequestState) {
    /**
     * Every instance holds 101, so in practice equality and hashing turn on apiRequestStatus
     * alone.
     */
    val apiRequestType: Int = 101

    override fun hashCode(): Int {
        var result = apiRequestType
        result = 31 * result + (apiRequestStatus.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APIRequestStatus) return false
        if (apiRequestType != other.apiRequestType) return false
        // Success and Failure define no equals, so two such states match only if they are the same
        // instance.
        if (apiRequestStatus != other.apiRequestStatus) return false
        return true
    }

    override fun toString(): String {
        return "APIRequestStatus(apiRequestType=$apiRequestType, apiRequestStatus=$apiRequestStatus)"
    }

}
