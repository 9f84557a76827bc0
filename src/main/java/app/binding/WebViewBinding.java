/*
 * Abstract base binding that gives typed access to a root layout, an included header binding and a
 * WebView, and leaves setting a WebViewVM to subclasses through setViewModel.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.more.WebViewVM;

public abstract class WebViewBinding extends ViewDataBinding {
    public final ImageTextHeaderBinding header;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final WebView webView;

    public WebViewVM viewModel;

    public WebViewBinding(Object component, View root,
                             androidx.constraintlayout.widget.ConstraintLayout rootLayout,
                             ImageTextHeaderBinding header,
                             WebView webView) {
        // Reserves two observable listener slots for subclasses' registrations.
        super(component, root, 2);
        this.rootLayout = rootLayout;
        this.header = header;
        this.webView = webView;
    }

    public abstract void setViewModel(WebViewVM webViewVM);
}
