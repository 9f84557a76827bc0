/*
 * While the attachment input holds focus, asks the touched view's parent not to intercept touch
 * events, and lifts that request again on a scroll action. It returns false, so the view still
 * handles each event itself.
 */
package app.leave.ui;

import android.view.MotionEvent;
import android.view.View;

import com.velnetia.kca.view.leave.ApplyLeaveActivity;

import app.binding.ApplyLeaveBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * While the input has focus, keeps the parent from intercepting its touches until a scroll action arrives.
 */
public final class LeaveFormTouchListener implements View.OnTouchListener {

		public final ApplyLeaveActivity activity;

	public LeaveFormTouchListener(final ApplyLeaveActivity activity) {
		this.activity = activity;
	}

	@Override
		public boolean onTouch(final View view, final MotionEvent event) {
			final ApplyLeaveBinding binding = activity.mDataBinding;
			if (binding==null) {
				// This throws while the binding is still unset. That call always throws, so the
				// return is never reached.
				Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
				return false;
			}
			if (binding.attachmentInput.hasFocus()) {
				view.getParent().requestDisallowInterceptTouchEvent(true);
				// Masking with ACTION_MASK removes the pointer-index bits, so only the action code
				// is compared.
				if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
					view.getParent().requestDisallowInterceptTouchEvent(false);
				}
			}
			return false;
		}
}
