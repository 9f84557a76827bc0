/*
 * Keeps a team location list in LiveData that is fed from a local cache rather than straight from
 * the network. On creation it collects the cached entry for the stored employee id and parses its
 * JSON into the list on the main thread. getMyTeamsLocation fetches from the API, and
 * handleMyTeamMapResponse writes a non-empty successful result back into the cache as JSON. Empty
 * results clear the cache and null the list, and a non-success status nulls the list and shows a
 * toast.
 */
package com.velnetia.kca.viewmodel.team

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.team.MyTeamMapEntity
import app.viewmodel.BaseViewModel
import app.di3.LocationDaoHolder
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.model.team.MyTeamMapResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import net.ellazo.ListTypeToken
import io.reactivex.android.schedulers.AndroidSchedulers

class MyTeamMapFragmentVM @Inject constructor(
    val context: Application,
    val caApiServiceWithoutHeader: CAApiService
) :
    BaseViewModel() {
    /**
     * Holds null when the cached JSON is empty, the response list is empty, or the status is not a
     * success.
     */
    val teamMap = MutableLiveData<List<MyTeamMapResponse>?>()
    var statusFilter = ""
    val liveData: LiveData<List<MyTeamMapResponse>?>
        get() = teamMap

    init {
        // Observe the cached team map and publish it on the main thread
        viewModelScope.launch(Dispatchers.IO) {
            val empId = PreferenceUtils.getInstance(context).getInt("emp_id");
            // After catch handles an upstream error the flow completes, so cache updates stop
            // being observed.
            LocationDaoHolder.dao.loadAll(empId).catch {
                AppLogger.logCrash(it)
            }.collect {
                // Null emissions are skipped, so teamMap keeps its previous value.
                it?.let { it1 ->
                    launch(Dispatchers.Main) {
                        if (!it1.apiResponse.isNullOrEmpty()) {
                            val type = ListTypeToken(MyTeamMapResponse::class.java)
                            // Setting value needs the main thread, hence the inner launch on
                            // Dispatchers.Main.
                            teamMap.value = Gson().fromJson<ArrayList<MyTeamMapResponse>>(it1.apiResponse, type);
                        } else {
                            teamMap.value = null;
                        }
                    }
                }
            }
        }
    }


    private fun handleMyTeamMapResponse(listResposeModel: ResponseModel<List<MyTeamMapResponse>>?) {
        try {
            hideProgress()
            val responseStatus = listResposeModel?.status?.responseStatus
            // Exact, case-sensitive match; a null model or status takes the else branch.
            if (responseStatus == "Success") {
                viewModelScope.launch(Dispatchers.IO) {
                    // A null response counts as zero items and takes the clear branch.
                    val count = listResposeModel?.response?.size ?:0
                    if (count > 0){
                        val observationTaskEntity = MyTeamMapEntity(
                            apiResponse = Gson().toJson(listResposeModel?.response)
                        )
                        // A non-empty list is not set on teamMap here; it is only serialized and
                        // stored in the cache.
                        LocationDaoHolder.dao.insert(observationTaskEntity)
                    } else {
                        LocationDaoHolder.dao.clear();
                        // postValue is used because this block runs on Dispatchers.IO.
                        teamMap.postValue(null)
                    }

                }
            } else {
                // A direct set works because subscribe observes on the main thread.
                teamMap.value = null
                ToastUtils.showToastShort(
                    context,
                    context.resources.getString(R.string.something_went_wrong)
                )
            }
        } catch (e: java.lang.Exception) {
            AppLogger.logCrash(e)
        }
    }

    fun getMyTeamsLocation() {
        viewModelScope.launch {
            // Waits 500 ms before checking connectivity and starting the request.
            delay(500)
            if (Utils.isInternetConnected(context)) {
                showProgress()
                val empId = PreferenceUtils.getInstance(context).getInt("emp_id")
                addDisposable(
                    caApiServiceWithoutHeader.getMyTeamsLocation(empId, true).subscribeOn(Utils.getScheduler())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(
                            { handleMyTeamMapResponse(it) },
                            { throwable ->
                                hideProgress()
                                // On a network error, teamMap is left unchanged and no toast is
                                // shown.
                                AppLogger.logCrash(throwable)
                            }
                        )
                )
            } else {
                // When offline, no request is made and no progress is shown.
                ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
            }
        }
    }

}
