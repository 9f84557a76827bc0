/*
 * Turns each roster entity emitted by the database flow into the list shown on screen. The
 * entity's apiResponse is a JSON array of strings, each itself a JSON RosterResponse, so it is
 * parsed twice before the result goes to rosterList on the main dispatcher.
 */
package com.velnetia.kca.viewmodel.profile

import com.google.gson.Gson
import com.velnetia.kca.model.profile.RosterResponse
import app.entity.MyRosterEntity
import net.ellazo.ListTypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RosterFlowCollector<T>(
    private val scope: CoroutineScope,
    private val viewModel: RosterViewFragmentVM
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null emission is skipped and leaves rosterList unchanged.
        if (value as MyRosterEntity? != null) {
            // LiveData.value must be set on the main thread, but the flow is collected on IO.
            scope.launch(Dispatchers.Main) {
                val res = value.apiResponse
                if (res.isNullOrEmpty()) {
                    viewModel.rosterList.value = null
                } else {
                    val listRes = Gson().fromJson<List<String>>(
                        res,
                        ListTypeToken(
                            String::class.java
                        )
                    )
                    val temp: MutableList<RosterResponse> = arrayListOf()
                    listRes.forEach {
                        // A string that fails to parse is skipped, so one bad entry doesn't lose
                        // the whole list.
                        try {
                            val response = Gson().fromJson(it, RosterResponse::class.java)
                            response?.let {
                                temp.add(response)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    viewModel.rosterList.value = temp
                }
            }
        }
    }

}
