/*
 * Handles a click on one row of a LeaveDaysAdapter by passing owner.days[position] to the
 * adapter's listener. position is fixed when the listener is created.
 */
package app.leave.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the clicked item of the adapter to the adapter's listener.
 */
public final class ItemClickListener implements View.OnClickListener {

		public final LeaveDaysAdapter owner;
		public final int position;

		public ItemClickListener(final LeaveDaysAdapter owner, final int position) {
			this.owner = owner;
			this.position = position;
		}

		@Override
		public final void onClick(final View v) {
			LeaveDaysAdapter.Listener listener = owner.listener;
			// An unset listener throws Kotlin's uninitialized-property exception. That call always
			// throws, so the return is never reached.
			if (listener == null) {
				Intrinsics.throwUninitializedPropertyAccessException("listener");
				return;
			}
			v.getRootView();
			// position must lie within days, or this throws ArrayIndexOutOfBoundsException.
			listener.onItemSelected(owner.days[position]);
		}
}
