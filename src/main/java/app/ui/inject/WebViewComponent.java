package app.ui.inject;

/**
 * WebViewContextListener calls inject once per activity instance, with no arguments.
 */
public interface WebViewComponent {
    void inject();
}
