/*
 * Single-method interface; inject takes no arguments and returns nothing.
 */
package app.ui.inject;

public interface ActivityInjector {
    void inject();
}
