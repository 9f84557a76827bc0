/*
 * Injects a LeaveDetailsActivityBase when its context becomes available. The shared injected flag
 * keeps any later callbacks from injecting again.
 */
package app.leave.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LeaveDetailsInjector implements OnContextAvailableListener {

	public final LeaveDetailsActivityBase component;

	public LeaveDetailsInjector(final LeaveDetailsActivityBase component) {
		this.component = component;
	}

	@Override
	public final void onContextAvailable(final Context context) {
		final var component = this.component;
		if (!component.injected) {
			// The flag flips before injection, so a callback arriving during injection skips it.
			component.injected = true;
			((LeaveDetailsEntryPoint) component.generatedComponent()).injectLeaveDetailsActivity();
		}
	}
}
