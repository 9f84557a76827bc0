/*
 * LeavesInjector casts the generated component to this type to call injectLeavesActivity.
 */
package app.leave.ui;

public interface LeavesEntryPoint {
	void injectLeavesActivity();
}
