/*
 * Injects a LeaveHistoryDetailsActivityBase when its context first becomes available. The
 * activity's injected flag makes any later callback a no-op.
 */
package app.leave.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LeaveHistoryDetailsInjector implements OnContextAvailableListener {

	public final LeaveHistoryDetailsActivityBase component;

	public LeaveHistoryDetailsInjector(final LeaveHistoryDetailsActivityBase component) {
		this.component = component;
	}

	@Override
	public final void onContextAvailable(final Context context) {
		final var component = this.component;
		// The flag is marked before injection runs, so a callback arriving during injection cannot
		// repeat it.
		if (!component.injected) {
			component.injected = true;
			((LeaveHistoryDetailsEntryPoint) component.generatedComponent()).injectLeaveHistoryDetailsActivity();
		}
	}
}
