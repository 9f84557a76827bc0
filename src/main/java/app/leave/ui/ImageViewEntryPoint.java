/*
 * Exposes injectImageViewActivity as the component's only hook, taking no arguments and returning
 * nothing.
 */
package app.leave.ui;

/**
 * ImageViewInjector casts the activity's component to this and calls it once.
 */
public interface ImageViewEntryPoint {
	void injectImageViewActivity();
}
