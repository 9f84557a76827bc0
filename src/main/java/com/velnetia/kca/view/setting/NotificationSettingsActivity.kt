/*
 * Shows the notification settings screen bound to NotificationSettingsVM. On creation it requests
 * the stored employee's notification settings from the API, and the result flows back through the
 * view model. onCreate must set up the binding before init runs.
 */
package com.velnetia.kca.view.setting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.velnetia.kca.R
import com.velnetia.kca.network.api.CAApiService
import com.velnetia.kca.utils.CallbackDispatcher
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.ToastUtils
import com.velnetia.kca.utils.Utils
import com.velnetia.kca.utils.logger.AppLogger
import setting.NotificationSettingsHiltBase
import com.velnetia.kca.viewmodel.setting.NotificationSettingsVM
import app.binding.NotificationSettingsBinding
import io.reactivex.android.schedulers.AndroidSchedulers

class NotificationSettingsActivity : NotificationSettingsHiltBase() {

    val viewModel: NotificationSettingsVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<NotificationSettingsBinding>(this, R.layout.activity_notification_setting)
            .setViewModel(viewModel)
        init()
    }
    fun init() {
        setDefaultObservable(viewModel)
        // When there is no connection, the method stops after the toast: no progress indicator is
        // shown and nothing is fetched.
        if (Utils.isInternetConnected(viewModel.application).not()) {
            ToastUtils.showToastShort(
                viewModel.application,
                viewModel.application.getString(R.string.no_internet)
            )
        }else {
          // Inside with, `this` is the view model, so the success dispatcher receives the view
          // model and the request is added to its disposables. The error branch hides the progress
          // shown here and then logs the error.
          with(viewModel) {showProgress()
              addDisposable(CAApiService.ServiceFactory.createService(false, false)
                      .getNotificationSettings(PreferenceUtils.getInstance(application).getInt(
                          "emp_id").toString())
                      .subscribeOn(Utils.getScheduler())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(CallbackDispatcher(this, 9)) {
                          hideProgress()
                          AppLogger.logCrash(it)
                      })

          }
        }
    }

    companion object
}
