/*
 * Receives balance rows from a flow and, for each non-null row, launches a coroutine on the main
 * dispatcher that runs LeaveBalanceUpdate against the view model.
 */
package com.velnetia.kca.viewmodel.leave

import app.leave2.LeaveBalanceEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class BalanceFlowCollector(
    private val viewModelScope: CoroutineScope,
    private val vm: LeavesFragmentVM
) :
    FlowCollector<LeaveBalanceEntity?> {

    override suspend fun emit(value: LeaveBalanceEntity?) {
        // Null emissions are ignored, so the balance last posted stays in place.
        if (value != null) viewModelScope.launch(Dispatchers.Main) { LeaveBalanceUpdate(value, vm)() }
    }
}
