/*
 * Declares a run() callback that takes and returns nothing, plus an empty nested Marker2
 * interface.
 */
package app.model2;

public interface Task {
    void run();
    interface Marker2 {}
}
