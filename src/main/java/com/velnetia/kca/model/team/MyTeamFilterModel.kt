/*
 * Defines team attendance filters, each a display name with an integer code and a mutable
 * isSelected flag, and the companion builds the fixed three-entry list.
 */
package com.velnetia.kca.model.team

import androidx.annotation.Keep

@Keep
data class MyTeamFilterModel(
    val name: String,
    val value: Int = 3,
    var isSelected: Boolean = false
) {

    companion object {
        /**
         * Builds a new list and new items on each call, so selecting in one list leaves others
         * unchanged; codes run 1 to 3.
         */
        fun getMyTeamFilterList(): List<MyTeamFilterModel> {
            return ArrayList<MyTeamFilterModel>().also {
                it.add(MyTeamFilterModel("Checked In", 1))
                it.add(MyTeamFilterModel("Checked Out", 2))
                it.add(MyTeamFilterModel("Not Checked In", 3))
            }
        }
    }
}
