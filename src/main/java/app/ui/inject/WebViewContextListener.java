/*
 * Performs the web-view activity's one-time injection when its context becomes available, checking
 * and setting the activity's injected flag first.
 */
package app.ui.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velnetia.kca.view.more.WebViewActivity;

public final class WebViewContextListener implements OnContextAvailableListener {
    public final WebViewHiltBase activity;


    public WebViewContextListener(WebViewHiltBase webViewHiltBase
    ) {
        this.activity = webViewHiltBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        WebViewHiltBase webViewHiltBase = this.activity;
        if (!webViewHiltBase.injected) {
            webViewHiltBase.injected = true;
            // The first call to generatedComponent creates the component manager under the base
            // class's lock.
            WebViewComponent webViewComponent = (WebViewComponent) webViewHiltBase.generatedComponent();
            // Throws ClassCastException unless the instance is a WebViewActivity, before any
            // injection runs.
            WebViewActivity webViewActivity = (WebViewActivity) webViewHiltBase;
            webViewComponent.injectWebViewActivity();
        }
    }
}
