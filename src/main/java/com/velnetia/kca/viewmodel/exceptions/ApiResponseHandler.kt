/*
 * Handles a successful network response for two screens, chosen by logTag. Tag 0 treats the
 * response as the exceptions list for ExceptionsVM. It posts the named entries to LiveData and
 * replaces the local ChainStep.dao rows on an IO coroutine. Any other tag treats the response as a
 * remarks submission for RegulariseVM and shows a toast, then either dismisses and broadcasts a
 * refresh or asks for a reload. The tag must match the view model type passed in, because both
 * branches cast viewModel directly.
 */
package com.velnetia.kca.viewmodel.exceptions

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.model.exceptions.ExceptionsResponse
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.logger.AppLogger
import database.ChainStep
import app.model.DataRefreshEvent
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import net.ellazo.RequestConfig

class ApiResponseHandler(private val viewModel: BaseViewModel, private val logTag: Int) : Consumer<Any> {
    override fun accept(response: Any) {
        // Only 0 is matched explicitly, so every other tag value takes the RegulariseVM branch.
        when(logTag) {
            0 -> {
                val vm = viewModel as ExceptionsVM
                val responsePacket = response as ResponseModel<*>
                try {

                    // Any status other than the exact text "Success" posts the error state and
                    // leaves the list and the database untouched.
                    if (responsePacket.status.responseStatus == "Success") {
                        val list = responsePacket.response as List<ExceptionsResponse>?
                        if (list != null && list.isNotEmpty()) {
                            // Entries with a null exceptionName are dropped, so three entries with
                            // one unnamed posts two.
                            vm.exceptionsList.postValue(list.filter {
                                it.exceptionName != null
                            })
                        } else {
                            // Posting an empty list clears what the cache read in loadExceptions
                            // may already have shown.
                            vm.exceptionsList.postValue(arrayListOf())
                            vm.listState.postValue(RequestConfig("ExceptionList", isError = true))
                        }

                        // The same filter is repeated for the database copy. The IO coroutine
                        // below runs deleteAll even when this is empty, so an empty server list
                        // also clears local data.
                        val entities: MutableList<ExceptionsResponse>? =
                            (responsePacket.response as List<ExceptionsResponse>?)?.filter {
                                it.exceptionName != null
                            } as MutableList<ExceptionsResponse>?
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            //delete all local data
                            ChainStep.dao.deleteAll()
                            //save exceptions
                            if (entities != null && entities.size>0)
                                ChainStep.dao.insertAll(ExceptionsResponse.getAllEntityFromModels(entities))
                        }
                    } else {
                        vm.listState.postValue(RequestConfig("ExceptionList", isError = true))
                    }


                } catch (ex: Exception) {
                    // A failure anywhere in the try, including a cast of the payload, is logged,
                    // toasted and reported as an error state.
                    AppLogger.logCrash(ex)
                    ToastUtils.showToastShort(vm.context, vm.context.getString(R.string.something_went_wrong))
                    vm.listState.postValue(RequestConfig("ExceptionList", isError = true))
                } finally {
                    // Runs on success, failure and exception alike, so the progress started by
                    // loadExceptions is always hidden.
                    vm.hideProgress()
                }
            }

            else ->{
                val vm = viewModel as RegulariseVM
                val responsePacket = response as ResponseModel<*>
                try {
                    // Progress is hidden before the status is checked, so it is hidden even if a
                    // later step throws.
                    vm.hideProgress()

                    if (responsePacket.status.responseStatus == "Success") {
                        ToastUtils.showToastShort(vm.context, R.string.remarks_success)
                        // Setting value directly relies on the caller observing on the main
                        // thread.
                        vm.dismissEvent.value = true

                        // Posted on the default EventBus so that any subscriber can reload its
                        // data.
                        EventBus.getDefault().post(DataRefreshEvent())
                    }  else {
                        ToastUtils.showToastShort(vm.context, responsePacket.status.error?.message)
                        vm.hideProgress()
                        // On failure, the server's error message is shown and the view model is
                        // asked to reload instead of dismissing.
                        vm.reloadSource.value = true
                    }
                } catch (e: Exception) {
                    AppLogger.logCrash(e)
                }
            }
        }
    }
}
