/*
 * Declares the one argument-free hook that the fragment's generated component implements.
 */
package app.login.watcher;

/**
 * Hilt_ForgetPasswordFragment casts the fragment's component to this and calls it once.
 */
public interface ForgetPasswordComponent {
    void injectForgetPasswordFragment();
}
