/*
 * Receives leave-history rows from a flow and, for each non-null row, launches a main-dispatcher
 * coroutine in the given scope that runs HistoryUpdate against the view model.
 */
package com.velnetia.kca.viewmodel.leave

import app.leave2.LeaveHistoryEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class HistoryFlowCollector(
    private val viewModelScope: CoroutineScope,
    private val vm: LeavesFragmentVM
) :
    FlowCollector<LeaveHistoryEntity?> {

    override suspend fun emit(value: LeaveHistoryEntity?) {
        if (value != null) {
            // HistoryUpdate itself posts rather than sets, so either dispatcher would work.
            viewModelScope.launch(Dispatchers.Main) {
                HistoryUpdate(value, vm)()
            }
        }
    }
}
