/*
 * Declares the one argument-free hook that the fragment's generated component implements.
 */
package app.leave.ui;

/**
 * Hilt_LeavesFragment casts the fragment's component to this and calls it once.
 */
public interface LeavesFragmentInjector {
	void injectLeavesFragment();
}
