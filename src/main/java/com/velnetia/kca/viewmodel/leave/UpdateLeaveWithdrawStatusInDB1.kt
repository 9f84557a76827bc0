/*
 * Converts a non-null LeaveRequest with getEntityFromModel and passes the entity to
 * SuspendDaoHolder.callSuspend; null does nothing.
 */
package com.velnetia.kca.viewmodel.leave

import app.database.access.SuspendDaoHolder
import com.velnetia.kca.model.leave.LeaveRequest

suspend fun updateLeaveWithdrawStatusInDB1(leaveRequestModel: LeaveRequest?) {
    leaveRequestModel?.let {
        SuspendDaoHolder.callSuspend(LeaveRequest.getEntityFromModel(it))
    }
}
