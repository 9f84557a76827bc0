package app.ui.inject;

/**
 * AppSettingsContextListener casts the generated component to this and calls injectAppSettingsActivity
 * once.
 */
public interface AppSettingsComponent {
    void injectAppSettingsActivity();
}
