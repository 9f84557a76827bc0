/*
 * Builds the attendance screen's header by installing a ViewClickAdapter as the click handler,
 * with the attendance title and the centre view hidden, and turns a click with id 102 into a true
 * refreshRequested value for observers.
 */
package com.velnetia.kca.viewmodel.attendance

import ui.adapter.ViewClickAdapter
import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import app.viewmodel.BaseViewModel
import javax.inject.Inject

class CalendarViewVM @Inject constructor(context: Application) : BaseViewModel(), OnViewClickListener {
    val refreshRequested = MutableLiveData<Boolean>()

    init {
        val header = ViewClickAdapter(this)
        clickHandler = header
        header.title.set(context.getString(R.string.attendance))
        header.centerVisibility.set(View.GONE)
    }

    override fun onClick(v: View?, id: Int) {
        if (id == 102) {
            refreshRequested.value = true
        }
    }
}
