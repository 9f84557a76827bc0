/*
 * Holds the roster screen's state: a loading flag and rosterList, which the consumers in this
 * package also set. On creation it reads the employee id from preferences and collects that
 * employee's roster flow on IO, with RosterFlowCollector turning each emission into rosterList.
 */
package com.velnetia.kca.viewmodel.profile

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.velnetia.kca.model.profile.RosterResponse
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import repository.RosterRepository

class RosterViewFragmentVM(val app: Application) :
    BaseViewModel() {

    @JvmField var loading5 = ObservableBoolean(true) //Progress bar
    val rosterList: MutableLiveData<List<RosterResponse>> = MutableLiveData()

    init {
        // load the roster cached in the local database
        getRosterFromDB()
    }

    fun getRosterFromDB() {
        viewModelScope.launch(Dispatchers.IO) {
            val id = PreferenceUtils.getInstance(app).getInt("emp_id")
            // Errors in the flow are logged and end collection instead of crashing the coroutine.
            RosterRepository.rosterDao.get(id).catch { ex -> AppLogger.instance.logCrash(ex) }
                .collect(RosterFlowCollector(this, this@RosterViewFragmentVM))
        }
    }

}
