/*
 * Reads the cached leave history of the employee stored under "emp_id" and hands each emission to
 * HistoryFlowCollector.
 */
package com.velnetia.kca.viewmodel.leave

import com.velnetia.kca.utils.PreferenceUtils
import app.database.access.CoroutineDaoHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class LoadLeaveHistoryFromDb(private val vm: LeavesFragmentVM) {

    /**
     * Collects the cached history of the signed-in employee; an upstream error is logged and ends
     * collection.
     */
    suspend operator fun invoke(viewModelScope: CoroutineScope) {
        // collect keeps the caller suspended until the flow completes or its error is caught.
        CoroutineDaoHolder.dao.getHistory(
            PreferenceUtils.getInstance(vm.context).getInt("emp_id")
        ).catch { LeaveHistoryErrorHandler().invoke(it) }
            .collect(HistoryFlowCollector(viewModelScope, vm))
    }
}
