/*
 * Backs the my-requests screen. The init block sets the toolbar title and subtitle from string
 * resources and loads the request list once, from MyRequest.getMyRequestsItemList(), into
 * myRequests. The toolbar adapter is built with this view model and is also assigned as
 * clickHandler.
 */
package com.velnetia.kca.viewmodel.request

import android.app.Application
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.model.request.MyRequest

import app.viewmodel.BaseViewModel

import ui.adapter.ViewClickAdapter

class MyRequestsFragmentVM(val application: Application) : BaseViewModel(), OnViewClickListener {
    var myRequests = MutableLiveData<List<MyRequest>>()
    val toolbar: ViewClickAdapter = ViewClickAdapter(this)


    init {
        clickHandler = toolbar

        toolbar.title.set(application.getString(R.string.my_requests))
        toolbar.subtitle.set(application.getString(R.string.one_pending))

        myRequests.value = MyRequest.getMyRequestsItemList()

    }

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    /**
     * Only id 102 is handled, by calling showLoading(); any other id is ignored.
     */
    override fun onClick(view: View?, id: Int) {
        when (id) {
            102 -> {
                this.showLoading()
            }

        }
    }


}
