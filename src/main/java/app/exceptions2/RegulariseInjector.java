/*
 * Declares the hook that RegulariseContextListener calls to inject its activity.
 */
package app.exceptions2;

public interface RegulariseInjector {
    void injectRegulariseActivity();
}
