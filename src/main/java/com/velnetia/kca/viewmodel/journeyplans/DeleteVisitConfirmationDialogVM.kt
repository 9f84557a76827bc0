/*
 * Backs a confirmation dialog for deleting a visit. The message is set from the visit_delete
 * string at construction, and `deleteVisit` sends a delete request by id on the IO dispatcher.
 * Failures forward the server's error message, or a fallback, through `sendCommand`. Progress is
 * hidden in a finally block.
 */
package com.velnetia.kca.viewmodel.journeyplans

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class DeleteVisitConfirmationDialogVM @Inject constructor(
    private val context: Application, private val caApiServiceWithoutHeaders: CAApiService
) : BaseViewModel() {
    val mutableDismissed: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    val dismissed: StateFlow<Boolean> = mutableDismissed

    // Set by the cancel button; the sheet closes without deleting.
    val mutableCloseDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val closeDialog: StateFlow<Boolean> = mutableCloseDialog

    private val mutableDeleted: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val deleted: StateFlow<Boolean> = mutableDeleted

    var message: ObservableField<String> = ObservableField("")


    init {
        message.set(context.getString(R.string.visit_delete))
    }

    /**
     * Without a connection, this emits no_internet and makes no request. A null id is passed to
     * the service as is.
     */
    fun deleteVisit(id: Long?) {
        if (!Utils.isInternetConnected(context)) {
            emitEvent(R.string.no_internet)
        } else {
            showProgress()


            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val response = caApiServiceWithoutHeaders.deleteByTaskId(id)
                    if (response.isSuccessful && response.body()?.status?.responseStatus == "Success") {
                    } else {
                        // Prefers the error message from the response body. It falls back to
                        // something_went_wrong when the body, status, error or message is null.
                        sendCommand(
                            response.body()?.status?.error?.message
                                ?: context.getString(R.string.something_went_wrong)
                        )
                    }
                    // Reached after both branches, so deleted becomes true whenever the call
                    // returns without throwing.
                    mutableDeleted.value = true
                } catch (e: java.lang.Exception) {
                    // On an exception the error is logged, the generic message is sent and deleted
                    // keeps its previous value.
                    AppLogger.logException(e)
                    sendCommand(context.getString(R.string.something_went_wrong))
                } finally {
                    // Runs on every path, so the progress shown before launch is always hidden.
                    hideProgress()
                }
            }
        }
    }
}
