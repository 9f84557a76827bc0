/*
 * Turns stored encashment rows into models and posts them to the view model's leaveEncashments
 * LiveData.
 */
package com.velnetia.kca.viewmodel.leave

import com.velnetia.kca.model.leave.LeaveEncashmentResponse
import app.leave2.LeaveEncashRequestEntity

class EncashUpdate(
    private val value: List<LeaveEncashRequestEntity>,
    private val vm: LeavesFragmentVM
) {
    suspend operator fun invoke() {
        // An empty input posts a new empty ArrayList instead of converting, so observers see an
        // empty list, not null.
        if (value.isNotEmpty()) {
            vm.leaveEncashments.postValue(LeaveEncashmentResponse.getAllModelsFromEntities(value))
        } else {
            vm.leaveEncashments.postValue(ArrayList())
        }
    }
}
