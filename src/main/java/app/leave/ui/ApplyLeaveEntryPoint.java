/*
 * ApplyLeaveInjector casts the generated component to this type to call injectApplyLeaveActivity.
 */
package app.leave.ui;

public interface ApplyLeaveEntryPoint {
	void injectApplyLeaveActivity();
}
