/*
 * Shows a page in a WebView, with the url and title passed as intent extras. onCreate binds the
 * layout, then wipes cache, cookies, web storage, form data, history and SSL choices before init
 * runs. init copies the extras into the view model, registers observers and sets up JavaScript,
 * DOM storage and LoginWebViewClient. Launcher marks the user logged out, starts this activity as
 * the root of a new task with a fixed sign-in URL, and cancels notifications.
 */
package com.velnetia.kca.view.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.WebViewBinding
import app.viewmodel.BaseViewModel
import camera.ui.ObserverDispatcher
import com.velnetia.kca.R
import com.velnetia.kca.firebase.fcm.NotificationHelper
import com.velnetia.kca.utils.PreferenceUtils
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.checkIn.ChangeObserverDispatcher
import com.velnetia.kca.viewmodel.more.WebViewVM
import app.ui.inject.LoginWebViewClient
import app.ui.inject.WebViewHiltBase

class WebViewActivity : WebViewHiltBase() {

    private val viewModelLazy by viewModels<WebViewVM>()
    lateinit var mBinding: WebViewBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        // viewModel is a getter with no backing field, so it can be read here although it is
        // declared below init.
        mBinding.setViewModel(viewModel)
        mBinding.lifecycleOwner = this
        // The clearing runs before init so the page starts without any earlier session state.
        // Passing true also removes disk cache files.
        mBinding.webView.clearCache(true)
        val cookieManager = CookieManager.getInstance()
        // Passing null means no completion callback. flush then writes the cookie store to
        // persistent storage.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
        WebStorage.getInstance().deleteAllData()
        mBinding.webView.clearFormData()
        mBinding.webView.clearHistory()
        mBinding.webView.clearSslPreferences()
        init()
    }

    fun init() {
        // A missing extra leaves status and the title null.
        viewModel.status.value = intent.getStringExtra("url")
        viewModel.binding.title.set(intent.getStringExtra("title"))
        var currentURL = viewModel.status.value

        setDefaultObservable(viewModel)

        try {
            mBinding.webView.settings.javaScriptEnabled = true
            mBinding.webView.settings.domStorageEnabled = true
            mBinding.webView.settings.setSupportMultipleWindows(true)
            mBinding.webView.setBackgroundResource(R.drawable.app_background_color)
            val webViewClient = LoginWebViewClient(this)
            mBinding.webView.webViewClient = webViewClient
        } catch (e: Exception) {
            // Any exception while configuring the WebView is caught here, so onCreate still
            // completes.
            Log.getStackTraceString(e)
        }
    }

    val viewModel: WebViewVM
        get() = viewModelLazy

    override fun setDefaultObservable(viewModel: BaseViewModel) {
        super.setDefaultObservable(viewModel)
        // Both observers are bound to this activity's lifecycle after the base defaults.
        this.viewModel.loginData.observe(this, ObserverDispatcher(this, 14))
        this.viewModel.messageData.observe(this, ChangeObserverDispatcher(this, 9))
    }

    companion object Launcher {
        fun startActivityOnLogout2(context: Context, title: String?) {
            AppLogger.instance.logAuthentication("WebViewActivity startActivityOnLogout() START")
            val preferenceUtils = PreferenceUtils.getInstance(context)
            // The logged-out flag and account reset are written before the activity starts, so it
            // launches with the user already marked signed out.
            preferenceUtils.setBoolean("is_user_logged_in", false)
            preferenceUtils.setManitouAccount()
            val intent = Intent(context, WebViewActivity::class.java)
            // below flags will clear current activity and make it a new root of the stack
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // init reads this url extra into status.
            intent.putExtra("url", "https://identity.example/app/sso_app/APP_ID_PLACEHOLDER/sso/saml")
            intent.putExtra("title", title)
            context.startActivity(intent)
            // Notifications are cancelled only after the start request has been issued.
            NotificationHelper.getInstance(context).cancelAllNotifications()
            AppLogger.instance.logAuthentication("WebViewActivity startActivityOnLogout() END")
        }
    }
}
