/*
 * Parses the stored balance JSON into a list of LeaveBalanceResponse and posts it, or null, to
 * leaveBalance.
 */
package com.velnetia.kca.viewmodel.leave

import com.google.gson.Gson
import com.velnetia.kca.model.leave.LeaveBalanceResponse
import app.leave2.LeaveBalanceEntity
import net.ellazo.ListTypeToken

class LeaveBalanceUpdate(
    private val value: LeaveBalanceEntity,
    private val vm: LeavesFragmentVM
) {

    suspend operator fun invoke() {
        val response = value.apiResponse
        val list: ArrayList<LeaveBalanceResponse>? = when {
            // This parse has no try block, so a malformed response throws out of invoke instead of
            // posting null.
            !response.isNullOrEmpty() -> Gson().fromJson(
                response,
                ListTypeToken(LeaveBalanceResponse::class.java)
            )
            else -> null
        }

        // postValue means observers see the list only once the main thread runs its update.
        vm.leaveBalance.postValue(list)
    }
}
