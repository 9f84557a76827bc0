/*
 * Data-binding adapter: the setWebView attribute loads the given url into a WebView.
 */
package com.velnetia.kca.utils

import android.webkit.WebView
import androidx.databinding.BindingAdapter

object CustomBindingAdapter {

    @JvmStatic
    @BindingAdapter("setWebView")
    fun setWebView(view: WebView, url: String) {
        view.loadUrl(url)
    }
}
