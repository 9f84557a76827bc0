/*
 * Drives the login web view. Page start and finish show and hide the view model's progress
 * indicator, and a load error hides it and closes the activity. URL interception watches for a
 * redirect that carries a token. A URL matching the identity token-redirect address is loaded in
 * this same view. A URL matching the time-clock login address has its token extracted, and a
 * non-empty token is passed to the view model's login call. Every other navigation is blocked.
 */
package app.ui.inject

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velnetia.kca.utils.extractTokenFromUrl
import com.velnetia.kca.utils.logger.AppLogger
import com.velnetia.kca.view.more.WebViewActivity

class LoginWebViewClient(
    private val activity: WebViewActivity
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        activity.viewModel.hideProgress()
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        activity.viewModel.showProgress()
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        val failingUrl = request?.url.toString()
        activity.viewModel.hideProgress()
        // Any reported load error ends the login flow by closing the activity, not only failures
        // of the main page.
        activity.finish()
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        error?.primaryError
        error?.primaryError
        // The default implementation cancels the load on certificate errors
        super.onReceivedSslError(view, handler, error)
    }


    /**
     * Left empty, so the base class's history hook is not called.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
    }

    override fun shouldOverrideUrlLoading(
        webView: WebView,
        request: WebResourceRequest
    ): Boolean {
        val urlString = request.url.toString()
        AppLogger.instance.logAuthentication("shouldOverrideUrlLoading() URL host : ${request.url.host}")
        // Matching is by substring, so any query string after these addresses still matches.
        if (urlString.contains("https://identity.partner.example/login/token/redirect")) {
            webView.loadUrl(urlString)
            return false
        } else if (urlString.contains("https://www.timeclock.example/login")) {
            AppLogger.instance.logAuthentication("successfully logged in and redirect to dashboard")
            val token = extractTokenFromUrl(urlString)
            AppLogger.instance.logAuthentication("partner token received : ${!token.isNullOrEmpty()}")
            // Without a token nothing is sent, and the view stays on its current page.
            if (!token.isNullOrEmpty()) {
                activity.viewModel.manitouUserLogin(token)
            }
        }
        // Returning true cancels the web view's own navigation, so the time-clock URL and every
        // unmatched URL are not loaded.
        return true
    }
}
