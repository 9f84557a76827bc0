/*
 * Injects an ApplyLeaveActivityBase once its context is available. The activity's injected flag
 * ensures repeated callbacks inject at most once.
 */
package app.leave.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ApplyLeaveInjector implements OnContextAvailableListener {

	public final ApplyLeaveActivityBase component;

	public ApplyLeaveInjector(final ApplyLeaveActivityBase component) {
		this.component = component;
	}

	@Override
	public final void onContextAvailable(final Context context) {
		final var component = this.component;
		if (!component.injected) {
			// The flag is set before injection starts, so a callback arriving during injection
			// does not inject again.
			component.injected = true;
			((ApplyLeaveEntryPoint) component.generatedComponent()).injectApplyLeaveActivity();
		}
	}
}
