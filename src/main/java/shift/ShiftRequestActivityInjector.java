/*
 * The context listener casts the activity's component to this interface and calls its no-argument
 * method once.
 */
package shift;

/**
 * Injector of the activity, implemented by the activity component.
 */
public interface ShiftRequestActivityInjector {
    void injectShiftRequestActivity();
}
