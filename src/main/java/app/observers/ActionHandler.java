/*
 * Declares a single no-argument callback, onAction, which returns nothing to its caller.
 */
package app.observers;

public interface ActionHandler {
    void onAction();
}
