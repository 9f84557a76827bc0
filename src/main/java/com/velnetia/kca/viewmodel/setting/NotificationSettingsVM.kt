/*
 * Backs the notification settings screen. init titles the toolbar and hides its center view, and
 * updateNotificationSettings sends a map of flags to the server for the stored emp_id. That
 * request is an RxJava call subscribed on Utils.getScheduler() and observed on the main thread,
 * with its Disposable handed to addDisposable. The three ObservableBoolean flags start false, and
 * this class does not change them.
 */
package com.velnetia.kca.viewmodel.setting

import android.app.Application
import android.view.View

import androidx.databinding.ObservableBoolean

import com.velnetia.kca.R
import com.velnetia.kca.callbacks.OnViewClickListener
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.ResponseConsumer

import app.viewmodel.BaseViewModel

import app.callback.ResultConsumer

import ui.adapter.ViewClickAdapter

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap

import javax.inject.Inject

class NotificationSettingsVM @Inject constructor(val application: Application) : BaseViewModel(), OnViewClickListener {
    val toolbar: ViewClickAdapter = ViewClickAdapter(this)
    val pushEnabled = ObservableBoolean(false)
    val emailEnabled = ObservableBoolean(false)
    val smsEnabled = ObservableBoolean(false)


    init {
        clickHandler = toolbar

        //Toolbar Title Initialization
        toolbar.title.set(application.getString(R.string.notifications))
        toolbar.centerVisibility.set(View.GONE)

    }

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    override fun onClick(view: View?, id: Int) {
        when (id) {
            102 -> {
                this.showLoading()
            }
        }
    }


    /**
     * USED TO UPDATE NOTIFICATION SETTINGS TO SERVER
     */
    fun updateNotificationSettings(settings: HashMap<String, Boolean>) {
        // When offline, a toast is shown and the method returns without sending or keeping the
        // settings.
        if (!Utils.isInternetConnected(application)) {
            ToastUtils.showToastShort(application, application.getString(R.string.no_internet))
            return
        }
        // The service comes from ServiceFactory.getDefaultService(), since this class has no
        // injected API service.
        val call =  CAApiService.ServiceFactory.getDefaultService()
        addDisposable(
            call.postNotificationSettings(PreferenceUtils.getInstance(application).getInt(
                "emp_id").toString(),settings)
                .subscribeOn(Utils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ResultConsumer(this, 11),
                    ResponseConsumer.noopInstance
                )
        )



    }


}
