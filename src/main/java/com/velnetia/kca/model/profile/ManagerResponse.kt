/*
 * Describes a manager mapped from JSON by Gson and also supplies a fixed two-entry sample list
 * built in code.
 */
package com.velnetia.kca.model.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson reads each field from the key named in its SerializedName, so managerRelation is filled
 * from the key spelled as written there.
 */
@Keep
data class ManagerResponse(
    @SerializedName("id")
    var id: Int,
    @SerializedName("firstName")
    var firstName: String,
    @SerializedName("designation")
    var designation: String,
    @SerializedName("managerReleation")
    var managerRelation: String
) {
    companion object {
        /**
         * Builds a new list on each call. Both entries have the same managerRelation but different
         * designations.
         */
        fun getManagerList(): List<ManagerResponse> {
            val managerList = arrayListOf<ManagerResponse>()
            managerList.add(ManagerResponse(1,"Manager 1","Product Manager","Product Manager"))
            managerList.add(ManagerResponse(2,"Manager 2","Director","Product Manager"))
            return managerList
        }
    }
}
