/*
 * Writes leave responses to their caches. Balances and history are stored as one Gson JSON row
 * each and then posted to the view model; requests and encashments are stored as entity rows.
 */
package com.velnetia.kca.viewmodel.leave

import app.database.access.CoroutineDaoHolder
import app.database.access.DaoHolderOne
import app.database.access.DaoHolderTwo
import app.database.access.SuspendDaoHolder
import app.leave2.LeaveBalanceEntity
import app.leave2.LeaveHistoryEntity
import com.google.gson.Gson
import com.velnetia.kca.model.ListResponseModel
import com.velnetia.kca.model.leave.LeaveBalanceResponse
import com.velnetia.kca.model.leave.LeaveEncashmentResponse
import com.velnetia.kca.model.leave.LeaveHistory
import com.velnetia.kca.model.leave.LeaveRequest

/**
 * Caches the server lists (the cached rows are what the screen shows first on its next
 * opening) and publishes the fresh list.
 */
suspend fun saveLeaveBalanceToDB(response: List<LeaveBalanceResponse>?, viewModel: LeavesFragmentVM) {
    // Gson writes a null response as the text "null", so a missing list is still stored as a row.
    DaoHolderOne.dao.insert(LeaveBalanceEntity(apiResponse = Gson().toJson(response)))
    // postValue may be called from any thread; observers see the value on the main thread
    // afterwards.
    viewModel.leaveBalance.postValue(response)
}

suspend fun saveLeaveHistoryToDB(response: ListResponseModel<LeaveHistory>?, viewModel: LeavesFragmentVM) {
    CoroutineDaoHolder.dao.insert(LeaveHistoryEntity(apiResponse = Gson().toJson(response)))
    viewModel.leaveHistory.postValue(response)
}

suspend fun saveLeaveRequestToDB(response: ListResponseModel<LeaveRequest>) {
    // A null list inserts an empty list.
    SuspendDaoHolder.dao.insert(LeaveRequest.getAllEntityFromModels(response.list ?: listOf()))
}

suspend fun saveLeaveEncashRequestToDB(response: List<LeaveEncashmentResponse>) {
    // Old rows are deleted first, so the cache holds exactly this response; an empty list leaves
    // it empty.
    DaoHolderTwo.dao.deleteAll()
    DaoHolderTwo.dao.insert(LeaveEncashmentResponse.getAllEntityFromModels(response))
}
