/*
 * On a roster reply, hides progress and, on the IO dispatcher, stores a single entity whose
 * apiResponse is the list of strings written as one JSON array, the form RosterFlowCollector
 * parses back.
 */
package com.velnetia.kca.viewmodel.profile

import com.velnetia.kca.database.Converters
import androidx.lifecycle.viewModelScope
import com.velnetia.kca.utils.logger.AppLogger
import app.entity.MyRosterEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.functions.Consumer
import repository.RosterRepository

class RosterSaveConsumer<T>(private val viewModel: RosterViewFragmentVM) :
    Consumer<T> {
    override fun accept(o: T) {
        try {
            viewModel.hideProgress()
            // Only the List type is checked here, not its elements, so only a non-List value fails
            // and is logged.
            val res = o as List<String>
            viewModel.viewModelScope
                .launch(Dispatchers.IO) {
                    // replace the cached roster with the new one
                    RosterRepository.deleteRoster()
                    val myRoster =
                        MyRosterEntity(
                            apiResponse = Converters.buildGsonForAPI().toJson(res)
                        )
                    RosterRepository.rosterDao.insert(myRoster)
                }
        } catch (e: java.lang.Exception) {
            AppLogger.instance.logCrash(e)
        }
    }
}
