/*
 * Reads and writes the cached check-in locations. saveMyLocationsToDB stores the whole response as
 * JSON under type "InRange". getMyLocationsFromDB collects that row for the stored "emp_id" and
 * publishes its checkInLocations to the view model on the main thread.
 */
package com.velnetia.kca.viewmodel.profile

import com.velnetia.kca.database.Converters
import com.google.gson.Gson
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.logger.AppLogger
import database.LocationRepository
import app.entity.MyLocationEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Publishes the cached "InRange" row for the current employee; an empty or unparseable cache sets
 * myLocations to null rather than keeping older values.
 */
suspend fun CoroutineScope.getMyLocationsFromDB(vm: MyLocationsFragmentVM){
    val auth = PreferenceUtils.getInstance(vm.app).getInt("emp_id")
    // An error from the repository flow is logged and ends collection, and myLocations keeps
    // whatever it held.
    LocationRepository.getLocations(auth, "InRange").catch {
        AppLogger.instance.logCrash(it)
    }.collect {
        AppLogger.instance.logInfo(it.toString())
        // A null emission changes nothing, unlike an empty apiResponse, which clears myLocations.
        it?.let {
            // LiveData.value may only be set on the main thread, so the update moves off the
            // collecting context.
            launch(Dispatchers.Main) {
                if (it.apiResponse.isNullOrEmpty()){
                    vm.myLocations.value = null
                }else{
                    // Malformed JSON is caught here, so data is null and myLocations becomes null.
                    val data = try {
                        Gson().fromJson(it.apiResponse, CheckInLocationResponse::class.java)
                    }catch (e: Exception){
                        e.printStackTrace()
                        null
                    }
                    vm.myLocations.value = data?.checkInLocations
                }
            }
        }
    }
}

suspend fun saveMyLocationsToDB(it: CheckInLocationResponse){
    // Stored under "InRange", the same key getMyLocationsFromDB reads back.
    val obj = MyLocationEntity(apiResponse = Converters.buildGsonForAPI().toJson(it), type = "InRange")
    LocationRepository.insert(obj)
}
