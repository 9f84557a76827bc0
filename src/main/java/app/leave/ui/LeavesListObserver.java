/*
 * A LiveData observer with two handlers chosen by caseId. Case 0 calls onBackPressed on the
 * fragment's activity. Any other caseId loads a list into the encash-request adapter: a non-empty
 * list fills both its visible and full item lists, reapplies its filter and hides the empty view.
 * An empty list clears both lists, and null is ignored.
 */
package app.leave.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;

import com.velnetia.kca.view.leave.LeavesFragment;

import java.util.List;
import java.util.Objects;

import app.binding.FragmentLeavesBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LeavesListObserver implements Observer {

	public final int caseId;
	public final LeavesFragment fragment;

	public LeavesListObserver(final LeavesFragment fragment, final int caseId) {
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
				// This runs for every emitted value, true or false; the cast value is never read.
				final ComponentActivity activity = mFragment.getActivity();
				// A fragment with no activity, for example one already detached, does nothing
				// here.
				if (activity != null) {
					activity.onBackPressed();
				}
			} break;
			default: {
				final var mFragment = fragment;
				final var list = (List) it;
				Intrinsics.checkNotNullParameter(mFragment, "this$0");
				if (list == null) {
					return;
				}
				// The empty path clears both lists but does not change tvEmptyView.
				if (list.isEmpty()) {
					final var mAdapter = mFragment.getLeaveEncashRequestAdapter();
					mAdapter.getVisibleItems().clear();
					mAdapter.allItems.clear();
					mAdapter.notifyDataSetChanged();
					return;
				}
				final var mAdapter = mFragment.getLeaveEncashRequestAdapter();
				Objects.requireNonNull(mAdapter);
				// Both lists are cleared before adding, so the new list replaces the old items
				// instead of appending to them.
				mAdapter.getVisibleItems().clear();
				mAdapter.allItems.clear();
				if (!list.isEmpty()) {
					mAdapter.getVisibleItems().addAll(list);
					mAdapter.allItems.addAll(list);
				}
				mAdapter.notifyDataSetChanged();
				// applyFilter runs after both lists hold the new items, so it works on the current
				// data.
				mFragment.getLeaveEncashRequestAdapter().applyFilter();
				final FragmentLeavesBinding binding = mFragment.mBinding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mBinding");
					return;
				}
				// The empty view is hidden only on the non-empty path.
				binding.tvEmptyView.setVisibility(View.GONE);

			};
		}
	}
}
