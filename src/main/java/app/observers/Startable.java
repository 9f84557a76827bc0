/*
 * Single start() hook that AddLocationContextListener calls once per host.
 */
package app.observers;

public interface Startable {

    void start();
}
