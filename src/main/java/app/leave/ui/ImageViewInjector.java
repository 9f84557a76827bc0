/*
 * Injects an ImageViewActivityBase when its context becomes available. The activity's injected
 * flag limits this to a single injection per instance.
 */
package app.leave.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ImageViewInjector implements OnContextAvailableListener {

	public final ImageViewActivityBase component;

	public ImageViewInjector(final ImageViewActivityBase component) {
		this.component = component;
	}

	@Override
	public final void onContextAvailable(final Context context) {
		final var component = this.component;
		if (!component.injected) {
			// Setting the flag first means a second callback, even one arriving mid-injection,
			// skips injection.
			component.injected = true;
			((ImageViewEntryPoint) component.generatedComponent()).injectImageViewActivity();
		}
	}
}
