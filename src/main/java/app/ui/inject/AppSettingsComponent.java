package app.ui.inject;

/**
 * AppSettingsContextListener casts the generated component to this and calls injectAppSettings
 * once.
 */
public interface AppSettingsComponent {
    void injectAppSettings();
}
