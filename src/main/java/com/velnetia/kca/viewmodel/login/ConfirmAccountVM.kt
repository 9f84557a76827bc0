/*
 * Backs the account-confirmation screen with a toolbar adapter, LiveData for messages, errors,
 * success, progress and a result pair, and bindable visibility and input fields. The init block
 * makes the toolbar the click handler and sets its title, and clicks come back through onClick.
 */
package com.velnetia.kca.viewmodel.login

import android.app.Application
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.network.api.CAApiService
import ui.adapter.ViewClickAdapter
import javax.inject.Inject

class ConfirmAccountVM @Inject constructor(
    @JvmField val context: Application,
    @JvmField val repository: CAApiService
) : BaseViewModel(), OnViewClickListener {

    @JvmField
    val toolbar: ViewClickAdapter = ViewClickAdapter(this)

    @JvmField
    val messageLiveData = MutableLiveData<String>()
    @JvmField
    val errorLiveData: MutableLiveData<String> = MutableLiveData<String>()
    @JvmField
    val successLiveData: MutableLiveData<String> = MutableLiveData<String>()
    @JvmField
    val progressLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * resultData is the same LiveData instance as resultPair, so a value set through either is
     * seen through both.
     */
    val resultPair = MutableLiveData<Pair<String, String>>()
    val resultData = resultPair

    /**
     * Both sections start as View.GONE until something sets them.
     */
    @JvmField
    var firstVisibility = ObservableInt(View.GONE)
    @JvmField
    var secondVisibility = ObservableInt(View.GONE)

    @JvmField
    var userName: String = ""
    @JvmField
    var verificationCode: String = ""
    @JvmField
    var requestType: String = ""

    init {
        clickHandler = toolbar

        toolbar.title.set(context.getString(R.string.confirm_account))
        toolbar.centerVisibility.set(View.GONE)
    }

    /**
     * Only id 102 is handled, by showing the loading state; any other id is ignored.
     */
    override fun onClick(view: View?, id: Int) {
        when (id) {
            102 -> {
                showLoading()
            }
        }
    }
}
