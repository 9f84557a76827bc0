/*
 * Collects the cached location-category record from a flow and parses its stored JSON list into
 * check-in location types. It posts that list to the search view model's categories LiveData. It
 * also sets the add-location visibility from the same list.
 */
package app.ui.checkin

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.entity.MyLocationCategoryEntity
import com.google.gson.Gson
import com.velnetia.kca.model.checkin.CheckInLocationResponse.CheckInLocation.CheckInLocationType
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.viewmodel.journeyplans.SearchLocationVM
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector
import net.ellazo.ListTypeToken

internal class CategoryLoadCallback(
    private val viewModel: SearchLocationVM
) : FlowCollector<Any?> {

    override suspend fun emit(data: Any?) {
        // The flow is untyped, so any value other than a MyLocationCategoryEntity or null throws
        // ClassCastException here.
        val doc = data as MyLocationCategoryEntity?
        AppLogger.instance.logDebug("${viewModel.tag} check-in location categories from DB $doc")
        if (doc != null) {
            val payload = doc.apiResponse
            // A null record or an empty payload leaves both categories and the add-location
            // visibility as they were.
            if (!payload.isNullOrEmpty()) {
                val type: Type = ListTypeToken(CheckInLocationType::class.java)
                val list: List<CheckInLocationType> = Gson().fromJson(payload, type)
                val list2 = list as MutableList<CheckInLocationType>
                (viewModel.categories as MutableLiveData<List<CheckInLocationType>>).postValue(list2)
                // The add-location control is shown only if at least one type
                // allows adding.
                viewModel.addLocationVisibility.set(if (list2.find { it.addLocation } != null)
                    View.VISIBLE
                else
                    View.INVISIBLE)
            }
        }
    }
}
