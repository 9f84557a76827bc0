/*
 * Handles a reply for the locations list: it hides progress, then on a "Success" status passes the
 * CheckInLocationResponse to saveMyLocationsToDB in an IO coroutine, and otherwise sets
 * myLocations to null.
 */
package com.velnetia.kca.viewmodel.profile

import androidx.lifecycle.viewModelScope
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.network.utils.ResponseModel
import com.velnetia.kca.utils.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.functions.Consumer

class MyLocationsSaveConsumer<T>(private val viewModel: MyLocationsFragmentVM) :
    Consumer<T> {
    override fun accept(o: T) {
        try {
            viewModel.hideProgress()
            // A failed cast here or on the response below is caught and logged instead of reaching
            // the Rx stream.
            val res = o as ResponseModel<*>
            if (res.status.responseStatus == "Success") {
                val locRes = res.response as CheckInLocationResponse
                viewModel.viewModelScope
                    .launch(Dispatchers.IO) {
                        saveMyLocationsToDB(locRes)
                    }
            } else {
                viewModel.myLocations.value = null
            }
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
        }

    }
}
