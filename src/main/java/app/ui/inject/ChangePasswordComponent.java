/*
 * Declares the one argument-free hook that the activity's generated component implements.
 */
package app.ui.inject;

/**
 * ChangePasswordContextListener calls this once per activity instance, with no arguments.
 */
public interface ChangePasswordComponent {
    void injectChangePasswordActivity();
}
