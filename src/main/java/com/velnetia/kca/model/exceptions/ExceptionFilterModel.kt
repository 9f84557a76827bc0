/*
 * Supplies fixed status filter options for exceptions. Each entry pairs a display label with a
 * status code string. The mutable isSelected flag lets a caller mark which entries are chosen.
 */
package com.velnetia.kca.model.exceptions

import androidx.annotation.Keep

@Keep
data class ExceptionFilterModel(
    val name: String? = "",
    val value: String?,
    var isSelected: Boolean = false
) {
    companion object {
        fun getExceptionFilterList(): List<ExceptionFilterModel> {
            return arrayListOf<ExceptionFilterModel>().apply {
                add(ExceptionFilterModel("Pending", "0"))
                add(ExceptionFilterModel("Approved", "1"))
                add(ExceptionFilterModel("Rejected", "2"))
            }
        }

        /**
         * Returns the same entries as getExceptionFilterList, plus code 3 placed before Rejected,
         * so the list order by code is 0, 1, 3, 2.
         */
        fun getExceptionWithPartialFilterList(): List<ExceptionFilterModel> {
            return arrayListOf<ExceptionFilterModel>().apply {
                add(ExceptionFilterModel("Pending", "0"))
                add(ExceptionFilterModel("Approved", "1"))
                add(ExceptionFilterModel("Partially Approved", "3"))
                add(ExceptionFilterModel("Rejected", "2"))
            }
        }
    }

}
