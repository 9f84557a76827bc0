/*
 * Reads leave balances for the stored employee id from the database flow and hands each emission
 * to BalanceFlowCollector, with errors logged by LeaveBalanceErrorHandler.
 */
package com.velnetia.kca.viewmodel.leave

import com.velnetia.kca.utils.PreferenceUtils
import app.database.access.DaoHolderOne
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class LoadLeaveBalancesFromDb(private val vm: LeavesFragmentVM) {

    suspend operator fun invoke(viewModelScope: CoroutineScope) {
        // The employee id comes from preferences under the key "emp_id", and the call suspends
        // while the flow is collected.
        DaoHolderOne.dao.getBalance(
            PreferenceUtils.getInstance(vm.context).getInt("emp_id")
        ).catch { LeaveBalanceErrorHandler().invoke(it) }
            .collect(BalanceFlowCollector(viewModelScope, vm))
    }
}
