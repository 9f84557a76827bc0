package com.velnetia.kca.viewmodel.team

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.velnetia.kca.R
import com.velnetia.kca.model.team.MyTeamMapResponse
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.TimeManager
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import app.team.MyTeamDayViewListEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import javax.inject.Inject
import net.ellazo.ListTypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.di3.RepositoryHolder
import app.viewmodel.BaseViewModel

class MyTeamDayViewFragmentVM @Inject constructor(
    val context: Application,
    val caApiServiceWithoutHeader: CAApiService,
    val myTeamDayViewListRepository: RepositoryHolder
) : BaseViewModel() {

    // LiveData for observing employees
    val employeesLiveData = MutableLiveData<List<MyTeamMapResponse.Employee>?>()
    var employees: MutableLiveData<List<MyTeamMapResponse.Employee>?> = employeesLiveData

    // keeps track of the currently selected date
    var selectedDate: Calendar = Calendar.getInstance()

    var refreshing : MutableLiveData<Boolean> = MutableLiveData()
    var loadingLive: MutableLiveData<Boolean> = MutableLiveData()


    // Function to fetch the my team list
    fun fetchMyTeamList(inBackground: Boolean) {
        // The same yyyy-MM-dd string is the key for both the request and the cached row, so
        // offline lookups match what was stored.
        val dayViewDate: String = TimeManager.changeDateFormat("yyyy-MM-dd", selectedDate.time)
        if (!inBackground) {
            showProgress()
        }
        // When offline, the cached list is loaded and the method returns, so no request is made.
        if (!Utils.isInternetConnected(context)) {
            // Offline mode: Retrieve data from local database
            getMyTeamListFromDB(dayViewDate)
            ToastUtils.showToastShort(context, context.getString(R.string.no_internet))
            return
        }
        //here there may be the possibility of live data observing multiple times, so using onCleared()
        // method to remove all disposables
        onCleared()
        // The request is scoped to the employee id stored in preferences and the selected day.
        val empId = PreferenceUtils.getInstance(context).getInt("emp_id")
        addDisposable(
            caApiServiceWithoutHeader.getMyTeamDayViewReport(dayViewDate,empId)
                .subscribeOn(Utils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { model -> handleMyTeamResponse(dayViewDate, model) },
                    { throwable ->
                        hideProgress()
                        // On a failed request nothing is posted, so observers keep whatever list
                        // they last received.
                        AppLogger.instance.logCrash(throwable)
                    }
                )
        )
    }

    private fun getMyTeamListFromDB(dayViewDate: String) {
        viewModelScope.launch(Dispatchers.IO) {
            //in this line while collecting flow data we need to tackle with possible exceptions which
            // are catch in this operation. This operation replaces the traditional try-catch blocks
            // a more concise and readable syntax for error handling within the flow processing pipeline.
            val empId = PreferenceUtils.getInstance(context).getInt("emp_id")
            myTeamDayViewListRepository.repository.loadPage(empId,dayViewDate).catch { ex: Throwable ->
                AppLogger.instance.logCrash(ex)
            }.collect {
                // A null emission is skipped entirely, so nothing is posted for it.
                if (it != null) {
                    try {
                        // A null or empty cached JSON posts null, the same as a non-success
                        // response.
                        if (it.apiResponse != null && it.apiResponse!!.length != 0) {
                            val apiResponse = it.apiResponse
                            val typeToken = ListTypeToken(MyTeamMapResponse.Employee::class.java)
                            val employees: List<MyTeamMapResponse.Employee> =
                                Gson().fromJson(apiResponse, typeToken)
                            employeesLiveData.postValue(employees as MutableList<MyTeamMapResponse.Employee>)
                        } else {
                            employeesLiveData.postValue(null) // Post null if apiResponse is null or empty
                        }
                    } catch (ex: java.lang.Exception) {
                        AppLogger.instance.logCrash(ex)
                    } finally {
                        // the progress is hidden on the main thread
                        viewModelScope.launch(Dispatchers.Main) { hideProgress() }
                    }
                }
            }
        }
    }

    fun handleMyTeamResponse(dayViewDate: String, model: ResponseModel<List<MyTeamMapResponse.Employee>>){
        refreshing.value = false
        // Progress is hidden before parsing so an exception below cannot leave it showing.
        hideProgress()
        try {
            // Any status other than exactly "Success" posts null instead of a list.
            if (model.status.responseStatus.equals("Success")) {
                val employees: List<MyTeamMapResponse.Employee>? =
                    model.response as MutableList<MyTeamMapResponse.Employee>?
                employeesLiveData.value = employees

                // Saving response in the local database
                val mainResponseModel = model.response as List<MyTeamMapResponse.Employee>?
                viewModelScope.launch(Dispatchers.IO)
                    {
                        // An empty or null successful response clears all cached rows, not only
                        // those for this date.
                        if (mainResponseModel == null || mainResponseModel.isEmpty()) {
                            // Delete data from local database
                            myTeamDayViewListRepository.repository.clear()
                        } else {
                            // Save data to local database
                            val apiResponseJson = Gson().toJson(mainResponseModel)
                            // The date is stored with the JSON so the offline lookup by employee
                            // id and date can find it.
                            val myTeamCreate = MyTeamDayViewListEntity(apiResponse = apiResponseJson, date = dayViewDate)
                            myTeamDayViewListRepository.repository.insert(myTeamCreate)
                        }
                    }
            } else {
                employeesLiveData.value = null
            }
        } catch (ex: Exception) {
            // A failed cast or other error logs, shows a toast and posts null.
            AppLogger.instance.logCrash(ex)
            ToastUtils.showToastShort(context, context.getString(R.string.something_went_wrong))
            employeesLiveData.value = null
        }

    }



}
