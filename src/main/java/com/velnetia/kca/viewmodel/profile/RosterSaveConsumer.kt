package com.velnetia.kca.viewmodel.profile

import androidx.appcompat.widget.x0_2
import androidx.lifecycle.viewModelScope
import com.velnetia.kca.utils.logger.AppLogger
import app.entity.MyRosterEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lf.f_2
import repository.RosterRepository

class RosterSaveConsumer<T>(private val viewModel: RosterViewFragmentVM) :
    f_2<T> {
    override fun accept(o: T) {
        try {
            // Hidden before the cast, so a failed cast still turns progress off.
            viewModel.hideProgress()
            val res = o as List<String>
            viewModel.viewModelScope
                .launch(Dispatchers.IO) {
                    // replace the cached roster with the new one
                    RosterRepository.deleteRoster()
                    val myRoster =
                        MyRosterEntity(
                            x0_2.b().toJson(res),
                            3
                        )
                    RosterRepository.rosterDao.insert(myRoster)
                }
        } catch (e: java.lang.Exception) {
            AppLogger.instance.logCrash(e)
        }
    }
}
