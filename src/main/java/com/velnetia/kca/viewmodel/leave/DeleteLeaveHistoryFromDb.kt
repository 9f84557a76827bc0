package com.velnetia.kca.viewmodel.leave

import app.database.access.CoroutineDaoHolder

/**
 * Clears the cached history. It suspends, so it must be called from a coroutine; the callers use
 * the IO dispatcher.
 */
suspend fun deleteLeaveHistoryFromDB(viewModel: LeavesFragmentVM) {
    // Update UI state
    if (viewModel.leaveHistory.value != null) {
        viewModel.leaveHistory.postValue(null)
    }

    // Delete history in DB
    CoroutineDaoHolder.callSuspend()
}
