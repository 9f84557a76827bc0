/*
 * As with the confirm-account injector, the method takes no activity argument.
 */
package login;

/**
 * Injector of the activity, implemented by the activity component.
 */
public interface SignInActivityInjector {
    void injectSignInActivity();
}
