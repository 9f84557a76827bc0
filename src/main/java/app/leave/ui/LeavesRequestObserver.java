/*
 * A LiveData observer with two handlers chosen by caseId. Case 0, on a true Boolean, asks the view
 * model to prepare a load, updates the tab text appearance for index 1 and passes -1 to
 * updateEmptyMessage. Any other caseId takes a LeaveRequest, withdraws it from the request adapter
 * by id, and reloads requests when fewer than six items remain.
 */
package app.leave.ui;

import com.velnetia.kca.model.leave.LeaveRequest;
import com.velnetia.kca.view.leave.LeavesFragment;
import com.velnetia.kca.viewmodel.leave.LeavesFragmentVM;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class LeavesRequestObserver implements Observer {

		public final int caseId;
		public final LeavesFragment fragment;

		public LeavesRequestObserver(final LeavesFragment fragment, final int caseId) {
			this.caseId = caseId;
			this.fragment = fragment;
		}

		@Override
		public final void onChanged(final Object it) {
			switch (caseId) {
				case 0: {
					final var mFragment = fragment;
					final var hasUpdated = (Boolean) it;
					Intrinsics.checkNotNullParameter(mFragment, "this$0");
					// A null Boolean fails this check before it is unboxed.
					Intrinsics.checkNotNullExpressionValue(hasUpdated, "it");
					if (hasUpdated) {
						mFragment.getViewModel().prepareLoad();
						mFragment.updateTabTextAppearance(1);
						mFragment.updateEmptyMessage(-1);
						return;
					}
				} break;
				default: {
					final var mFragment = fragment;
					final var info = (LeaveRequest) it;
					Intrinsics.checkNotNullParameter(mFragment, "this$0");
					// A null request passes a null id to withdrawRequest.
					mFragment.getLeaveRequestAdapter().withdrawRequest(info!=null?info.getId():null);
					// For example, 5 remaining items trigger loadLeaveRequests, while 6 or more
					// leave the list as it is.
					if (mFragment.getLeaveRequestAdapter().getItemCount() < 6) {
						mFragment.getViewModel().loadLeaveRequests();
						return;
					}
				};
			}
		}
}
