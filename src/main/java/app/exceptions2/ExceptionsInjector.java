/*
 * Declares the hook that the exceptions context listener calls to inject its activity.
 */
package app.exceptions2;

public interface ExceptionsInjector {
    void injectExceptionsActivity();
}
