/*
 * Declares one callback, notifyUpdate, that takes no arguments and returns nothing.
 */
package app.leave.ui;

public interface LeaveRefreshable {
	void notifyUpdate();
}
