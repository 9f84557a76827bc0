/*
 * Parses the stored history JSON into a ListResponseModel of LeaveHistory and posts it, or null,
 * to leaveHistory.
 */
package com.velnetia.kca.viewmodel.leave

import com.google.gson.Gson
import com.velnetia.kca.model.ListResponseModel
import com.velnetia.kca.model.leave.LeaveHistory
import app.leave2.LeaveHistoryEntity

class HistoryUpdate(private val value: LeaveHistoryEntity, private val vm: LeavesFragmentVM) {
    suspend operator fun invoke() {
        val response = value.apiResponse
        val result: ListResponseModel<LeaveHistory>? = when {
            // A null or empty apiResponse skips Gson and posts null.
            !response.isNullOrEmpty() -> try {
                // LeaveHistoryTypeToken supplies the full generic type, so Gson can build the
                // nested LeaveHistory items.
                Gson().fromJson<ListResponseModel<LeaveHistory>>(
                    response,
                    LeaveHistoryTypeToken().type
                )
            } catch (e: Exception) {
                // Malformed JSON is printed and also posts null, which observers cannot tell apart
                // from an empty response.
                e.printStackTrace()
                null
            }
            else -> null
        }

        vm.leaveHistory.postValue(result)
    }
}
