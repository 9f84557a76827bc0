/*
 * Declares one no-argument callback, injectLocationSavedFragment, which returns nothing.
 */
package app.observers;

public interface Listener {
    void injectLocationSavedFragment();
}
