/*
 * Reads encashment requests for the stored employee id from the database flow and routes them
 * through EncashFlowCollector, with errors logged by EncashErrorHandler.
 */
package com.velnetia.kca.viewmodel.leave

import com.velnetia.kca.utils.PreferenceUtils
import app.database.access.DaoHolderTwo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class LoadLeaveEncashFromDb(private val vm: LeavesFragmentVM) {
    suspend operator fun invoke(viewModelScope: CoroutineScope) {
        // The catch operator sits before collect, so it handles only upstream flow errors.
        DaoHolderTwo.dao.get(PreferenceUtils.getInstance(vm.context).getInt("emp_id"))
            .catch { EncashErrorHandler().invoke(it) }
            .collect(EncashFlowCollector(viewModelScope, vm))
    }
}
