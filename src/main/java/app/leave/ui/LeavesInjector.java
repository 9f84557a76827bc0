package app.leave.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the leaves activity when its context first becomes available.
 */
public final class LeavesInjector implements OnContextAvailableListener {

	public final LeavesActivityBase component;

	public LeavesInjector(final LeavesActivityBase component) {
		this.component = component;
	}

	@Override
	public final void onContextAvailable(final Context context) {
		final var component = this.component;
		// The flag makes injection run only once, even if the context becomes available again.
		if (!component.injected) {
			component.injected = true;
			((LeavesEntryPoint) component.generatedComponent()).injectLeavesActivity();
		}
	}
}
