/*
 * Holds a menu screen's toolbar, with its right-side view hidden, and empty-view state that starts
 * with blank text and GONE visibility. Every click reaching onClick calls showLoading, because the
 * id is never checked.
 */
package com.velnetia.kca.viewmodel.more

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.velnetia.kca.callbacks.OnViewClickListener
import ui.adapter.ViewClickAdapter
import javax.inject.Inject

class MenuVM @Inject constructor(): BaseViewModel(), OnViewClickListener {

    @JvmField
    val toolbar = ViewClickAdapter(this)

    @JvmField
    var emptyViewText: MutableLiveData<String> = MutableLiveData("")
    @JvmField
    var emptyViewVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)

    init {
        clickHandler = toolbar
        toolbar.rightVisibility.set(View.GONE)
    }

    override fun onClick(view: View?, id: Int) {
        showLoading()
    }
}
