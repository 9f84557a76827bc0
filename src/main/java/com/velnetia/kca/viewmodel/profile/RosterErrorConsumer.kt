/*
 * On a failed roster request, sets rosterList to null, hides progress, and calls
 * RosterRepository.deleteRoster on the IO dispatcher.
 */
package com.velnetia.kca.viewmodel.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.functions.Consumer
import repository.RosterRepository

class RosterErrorConsumer<T>(private val viewModel: RosterViewFragmentVM) :
    Consumer<T> {
    override fun accept(thr: T) {
        viewModel.rosterList.value = null
        viewModel.hideProgress()
        viewModel.viewModelScope
            .launch(Dispatchers.IO) {
                RosterRepository.deleteRoster()
            }
    }
}
