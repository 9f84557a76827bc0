/*
 * Receives encashment lists from a flow and, for each non-null list, launches a main-dispatcher
 * coroutine in the given scope that runs EncashUpdate on the view model.
 */
package com.velnetia.kca.viewmodel.leave

import app.leave2.LeaveEncashRequestEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class EncashFlowCollector(private val viewModelScope: CoroutineScope,private val vm: LeavesFragmentVM) :FlowCollector<List<LeaveEncashRequestEntity>?> {
    override suspend fun emit(value: List<LeaveEncashRequestEntity>?) {
        // A null list is skipped, whereas an empty list still goes through.
        if (value != null) viewModelScope.launch(Dispatchers.Main) { EncashUpdate(value,vm)() }
    }
}
