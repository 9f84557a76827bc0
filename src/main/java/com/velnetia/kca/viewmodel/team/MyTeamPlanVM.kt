/*
 * Loads one day's plans for an employee and publishes them on a replaying shared flow, first from
 * the repository's stored copy and then from a network request. loadPlans starts both coroutines
 * at once: the stored read parses a saved JSON string, while the network job, when online,
 * replaces any earlier refresh, emits the server list and hands it to savePlansListToDB. Both
 * paths use the key (selectedDate, selectedDate, empId, false), so what savePlansListToDB writes
 * is what the stored read finds next time.
 */
package com.velnetia.kca.viewmodel.team

import android.app.Application
import com.velnetia.kca.database.Converters
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.model.journeyplans.AlvaRio
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import app.journey.AlvaRioEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.ellazo.ListTypeToken
import net.ellazo.APIRequestStatus
import net.ellazo.RequestState
import di.facade.SuspendingFacade
import javax.inject.Inject

class MyTeamPlanVM @Inject constructor(
    context: Application,
    caApiServiceWithoutHeaders: CAApiService,
    alvaRioRepository: SuspendingFacade
) : BaseViewModel() {

    val application = context
    val apiService = caApiServiceWithoutHeaders
    val alvaRioRepository = alvaRioRepository

    /**
     * Keeps only the newest value: with replay 1 and DROP_OLDEST, tryEmit always succeeds and a
     * new collector gets the last list at once. Null means nothing could be read from storage; an
     * empty list comes from the network path.
     */
    val plansFlow = MutableSharedFlow<List<AlvaRio>?>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Read-only view of plansFlow for observers; all emissions go through plansFlow.
     */
    val plansFlowAlias: SharedFlow<List<AlvaRio>?> = plansFlow

    /**
     * selectedDate is both start and end date, so one day is requested. Both coroutines emit into
     * plansFlow, so a collector may see two values for one call.
     */
    fun loadPlans(selectedDate: String) {
        mutableNavigation.postValue(APIRequestStatus(RequestState.Idle))
        showProgress()

        // Show the plans cached in the local store first
        viewModelScope.launch(Dispatchers.IO) {
            // The employee id is stored as an Int preference and widened to Long for the
            // repository key.
            val empId = PreferenceUtils.getInstance(application).getInt(
                "emp_id").toLong()

            val networkResponse =
                alvaRioRepository.remote.find(
                    selectedDate, selectedDate, empId,
                    false)
            AppLogger.instance.e("%% response tt $networkResponse")
            if (networkResponse != null) {
                launch(Dispatchers.Main) {
                    val remoteData = networkResponse.apiResponse
                    // Null or empty stored JSON emits null and leaves the progress indicator to
                    // the network path.
                    if (remoteData == null || remoteData.isEmpty()) {
                        plansFlow.tryEmit(null)
                    } else {
                        // remoteData is a JSON array of AlvaRio. Progress is hidden here only
                        // once a list was parsed; otherwise the refresh job's finally block hides
                        // it.
                        val remotePlanList: List<AlvaRio> = Gson().fromJson(
                            remoteData,
                            ListTypeToken<AlvaRio>(AlvaRio::class.java))
                        // Gson builds an ArrayList for a List type, so this cast holds for parsed
                        // data.
                        val remotePlanList2: MutableList<AlvaRio> =
                            remotePlanList as MutableList<AlvaRio>

                        plansFlow.tryEmit(
                            remotePlanList2)

                        hideProgress()
                    }
                }
            } else {
                // No stored entry for the key also emits null.
                plansFlow.tryEmit(null)
            }
        }
        // Offline, the network job never starts, so the stored read above is the only source of
        // plans for this call.
        if (Utils.isInternetConnected(application).not()) {
            emitEvent(R.string.no_internet)
            mutableNavigation.postValue(APIRequestStatus(RequestState.Loading))
            hideProgress()
            return
        }

        // Cancelling the previous refresh keeps an older request from emitting over this one.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Returns without a request if the job was cancelled before its body ran.
                if (!isActive) return@launch


                val empId = PreferenceUtils.getInstance(
                    application).getInt(
                    "emp_id").toLong()
                val response =
                    apiService.getPlanByEmpIdAndDate(empId, true, selectedDate, selectedDate)
                // Success needs both an HTTP success and a body status of "Success"; a missing
                // body takes the failure branch.
                if (response.isSuccessful &&
                    response.body()?.status?.responseStatus == "Success") {

                    // A null list in a successful body becomes an empty list, so this path never
                    // emits null.
                    plansFlow.tryEmit(response.body()?.response
                            as List<AlvaRio>? ?: arrayListOf()
                    )
                    // A null or empty list makes savePlansListToDB call createSuspend for the key
                    // instead of inserting.
                    savePlansListToDB(
                        response.body()?.response
                            as MutableList<AlvaRio>?, selectedDate
                    )

                    response.body()?.status
                    mutableNavigation.postValue(APIRequestStatus(RequestState.Success()))
                } else {
                    plansFlow.tryEmit(arrayListOf())
                    // No plans on the server: drop the cached ones for this date
                    viewModelScope.launch(Dispatchers.IO) {
                        val empId = PreferenceUtils.getInstance(
                            application).getInt(
                            "emp_id").toLong()
                        alvaRioRepository.createSuspend(selectedDate, selectedDate, empId, false)
                    }
                    response.body()?.status
                    mutableNavigation.postValue(APIRequestStatus(RequestState.Failure()))
                }

            } catch (t: CancellationException) {
                // Rethrown so a replaced refresh ends quietly; the Exception branch below would
                // otherwise show an error for it.
                throw t
            } catch (t: Exception) {
                t.printStackTrace()
                // Any other error, such as a network or cast failure, shows a generic message and
                // emits nothing to plansFlow.
                emitEvent(R.string.something_went_wrong)
                mutableNavigation.postValue(APIRequestStatus(RequestState.Empty))
            } finally {
                // Runs after success, failure, error and cancellation, so progress is hidden
                // whenever the refresh ends.
                hideProgress()
            }
        }
    }

    /**
     * Works in its own coroutine, so the caller posts Success without waiting for the write.
     */
    private fun savePlansListToDB(
        alvaRioList: MutableList<AlvaRio>?,
        selectedDate: String
    ) {

        AppLogger.instance.e("%%5 $alvaRioList")
        viewModelScope.launch(Dispatchers.IO) {
            if (alvaRioList!=null && alvaRioList.size>0) {
                AppLogger.instance.e("%%5 $alvaRioList")
                val empId = PreferenceUtils.getInstance(
                    application).getInt(
                    "emp_id").toLong()

                // Serialised back to JSON so the stored read in loadPlans can parse apiResponse as
                // an array of AlvaRio.
                val alvaRioEntity = AlvaRioEntity(
                    startDate = selectedDate,
                    endDate = selectedDate,
                    empId = empId,
                    apiResponse = Converters.buildGsonForAPI().toJson(alvaRioList),
                    isDataFetchingForSelf = false
                )

                alvaRioRepository.insert(alvaRioEntity)
            }else{
                // For a null or empty list, createSuspend is called with the same key loadPlans
                // reads.
                viewModelScope.launch(Dispatchers.IO) {
                    val empId = PreferenceUtils.getInstance(
                        application).getInt(
                        "emp_id").toLong()
                    alvaRioRepository.createSuspend(selectedDate, selectedDate, empId, false)
                }
            }

        }
    }
}
