/*
 * Single hook that ContextAvailableListener calls on the generated component to inject the
 * check-in activity.
 */
package app.checkin.adapter;

public interface ActivityInjectCallback {

    void injectCheckInActivity();

}
