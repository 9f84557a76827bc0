package app.ui.inject;

/**
 * WebViewContextListener calls injectWebViewActivity once per activity instance, with no arguments.
 */
public interface WebViewComponent {
    void injectWebViewActivity();
}
