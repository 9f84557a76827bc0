/*
 * Loads the team list for the employee id stored under "emp_id" and exposes it as a state flow,
 * showing a locally stored copy first and then refreshing it from the network. The init block
 * starts two IO coroutines. One collects the stored rows, parses their JSON and publishes the
 * result. The other, when online, calls getMyTeamEmployees and passes the result to
 * saveMyTeamListToDB, which stores or clears the local copy. Both paths publish through
 * postMyTeamList, and the screen observes currentTeamListState and cancelledView.
 */
package com.velnetia.kca.viewmodel.journeyplans

import android.app.Application
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di3.ConfigHolder
import app.team.MyTeamListEntity
import app.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.database.Converters
import com.velnetia.kca.model.team.MyTeamListResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SearchEmployeeVM @Inject constructor(
    val context: Application,
    private val caApiServiceWithoutHeaders: CAApiService,
    private val myTeamListRepository: ConfigHolder
) : BaseViewModel() {
    /**
     * Null means no list to show: it is null at start, after an offline start, after an unparsable
     * stored row and after an empty server list.
     */
    private val teamListState = MutableStateFlow<MyTeamListResponse?>(null)
    val currentTeamListState = teamListState as StateFlow<MyTeamListResponse?>
    /**
     * Only onCancelClick sets this, and observers read it through cancelledView.
     */
    val cancelled = MutableLiveData(false)
    val emptyVisibility = ObservableInt(View.INVISIBLE)
    val cancelledView = cancelled as LiveData<Boolean>

    init {
        showProgress()

        loadJob = viewModelScope.launch(Dispatchers.IO) {
            val currentRoleId = PreferenceUtils.getInstance(context)
                .getInt("emp_id")
            myTeamListRepository.configRepo.loadAll((currentRoleId))
                .catch {
                    AppLogger.logCrash(it)
                }.collect {
                    // A null emission is skipped, so the state keeps whatever was last published.
                    it?.run {
                        launch(Dispatchers.Main) {
                            val myTeamListResponse =
                                if (apiResponse.isNullOrEmpty()) {
                                    null
                                } else {
                                    try {
                                        Gson().fromJson(
                                            apiResponse,
                                            MyTeamListResponse::class.java
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }
                            postMyTeamList(myTeamListResponse)
                            hideProgress()
                        }
                    }

                }
        }
        // When offline, the list is cleared and a message is shown, but the stored-list coroutine
        // above is already running and may publish a cached list afterwards.
        if (!Utils.isInternetConnected(context)) {
            emitEvent(R.string.no_internet)
            postMyTeamList(null)
            hideProgress()
        } else {
            refreshJob = viewModelScope.launch(Dispatchers.IO) {
                delay(500)
                try {
                    var myTeamListResponse: MyTeamListResponse? = null
                    val response = caApiServiceWithoutHeaders.getMyTeamEmployees(
                        PreferenceUtils.getInstance(context).getInt("emp_id")
                    )
                    if (response.isSuccessful) {
                        val responseModel = response.body()
                        // The list is taken only when the HTTP call succeeds and the body status
                        // is "Success". Otherwise myTeamListResponse stays null. If the cast
                        // fails, the exception reaches the catch below.
                        if (responseModel?.status?.responseStatus == "Success")
                            myTeamListResponse = responseModel.response as MyTeamListResponse?

                    }
                    // A null response here keeps the cached list. This coroutine is
                    // separate, so its exceptions are not caught below.
                    viewModelScope.launch(Dispatchers.IO) {
                        saveMyTeamListToDB(myTeamListResponse)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    // hideProgress in the finally block runs whether the request succeeded or
                    // threw.
                    emitEvent(R.string.something_went_wrong)
                } finally {
                    hideProgress()
                }
            }
        }
    }

    /**
     * A response with 3 employees is serialised with the Gson from Converters.buildGsonForAPI and
     * inserted. A response whose employeeList is null counts as length 0, so it clears the store
     * just as an empty list does.
     */
    private suspend fun saveMyTeamListToDB(myTeamListResponse: MyTeamListResponse?) {
        val teamListLength = myTeamListResponse?.employeeList?.size ?: 0
        // Only a non-empty list is stored; an empty list wipes the cached copy.
        if (teamListLength > 0) {
            myTeamListRepository.configRepo.insert(
                MyTeamListEntity(
                    apiResponse = Converters.buildGsonForAPI().toJson(myTeamListResponse)
                )
            )
        } else if (myTeamListResponse != null) {
            myTeamListRepository.configRepo.clear()
            postMyTeamList(null)
        }
    }

    /**
     * The value is set from a new viewModelScope coroutine, which runs on the main dispatcher, so
     * IO callers can use it; they do not wait for the assignment.
     */
    private fun postMyTeamList(myTeamListResponse: MyTeamListResponse?) {
        viewModelScope.launch {
            teamListState.value = myTeamListResponse
        }
    }


    /**
     * The value is set on the main dispatcher, so a LiveData observer receives it directly.
     */
    fun onCancelClick() {
        viewModelScope.launch {
            cancelled.value = true
        }
    }
}
