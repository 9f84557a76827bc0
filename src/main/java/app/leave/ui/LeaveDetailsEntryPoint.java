/*
 * Exposes injectLeaveDetailsActivity as the component's only hook, taking no arguments and
 * returning nothing.
 */
package app.leave.ui;

/**
 * LeaveDetailsInjector casts the activity's component to this and calls it once.
 */
public interface LeaveDetailsEntryPoint {
	void injectLeaveDetailsActivity();
}
