/*
 * Backs a feedback form screen. It sets up a toolbar adapter as the click handler, fetches a
 * document URL for a file name over the network, and publishes that URL paired with a
 * caller-supplied tag through LiveData. Progress is shown before the connectivity check and hidden
 * on each exit path.
 */
package com.velnetia.kca.viewmodel.form

import android.app.Application
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.viewmodel.BaseViewModel

import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ui.adapter.ViewClickAdapter

import javax.inject.Inject

class ViewFeedbackFormVM @Inject constructor(context: Application, val caApiServiceWithoutHeader: CAApiService) :
    BaseViewModel(), OnViewClickListener {
    private val context = context
    val toolbar = ViewClickAdapter(this)
    private var imageResult: MutableLiveData<Pair<String?, String>> = MutableLiveData()
    /**
     * Refers to the same object as imageResult, so observers receive what loadImage posts; the
     * first element may be null.
     */
    var imageResultLive: MutableLiveData<Pair<String?, String>> = imageResult

    init {
        clickHandler = toolbar
        toolbar.title.set(context.getString(R.string.form))
        toolbar.centerVisibility.set(View.GONE)
    }


    /**
     * Posts a result only when the HTTP call succeeds and the status equals "Success"; other
     * outcomes post nothing.
     */
    fun loadImage(fileName: String, tag: String) {
        showProgress()
        if (!Utils.isInternetConnected(context)) {
            ToastUtils.showToastLong(context, context.getString(R.string.no_internet))
            hideProgress()
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = caApiServiceWithoutHeader.getDocumentUrlFromCloud(fileName,1)
                if (response.isSuccessful) {
                    if (response.body()?.status?.responseStatus == "Success") {
                        // Uses postValue because this runs on the IO dispatcher rather than the
                        // main thread.
                        imageResult.postValue(Pair(response.body()?.response as String?, tag))
                    }
                }
            } catch (e: Exception) {
                AppLogger.logCrash(e)
            } finally {
                hideProgress()
            }
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    override fun onClick(view: View?, id: Int) {
        when (id) {
            // Only id 102 is handled; other ids are ignored.
            102 -> showLoading()
        }
    }

}
