/*
 * Holds a filter option's label, value string and mutable selection flag.
 */
package com.velnetia.kca.model.journeyplans

import androidx.annotation.Keep

@Keep
data class VisitFilterModel(
    val name:String? = "",
    val value:String?,
    var isSelected:Boolean=false
){
    companion object {
        /**
         * Returns a fresh list on each call with both options unselected, so selection set on one
         * result never carries into the next.
         */
        fun getVisitFilterList(): MutableList<VisitFilterModel> {
            val visitFilters = mutableListOf<VisitFilterModel>()
            visitFilters.add(VisitFilterModel("Assigned","0"))
            visitFilters.add(VisitFilterModel("Rejected","1"))
            return visitFilters
        }
    }
}
