/*
 * A LiveData observer with two handlers chosen by caseId. Case 0 shows a LeaveFilterFragment in
 * the child fragment manager when its Boolean is true. Any other caseId takes a ListResponseModel
 * of leave history, keeps only entries whose transaction type is "Taken", sorts them newest first
 * and replaces the history adapter's items. Once the binding check passes, the history handler
 * stops the refresh spinner first and refreshes the empty message last, even for a null list.
 */
package app.leave.ui;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.velnetia.kca.model.ListResponseModel;
import com.velnetia.kca.model.leave.LeaveHistory;
import com.velnetia.kca.view.leave.LeaveFilterFragment;
import com.velnetia.kca.view.leave.LeavesFragment;

import java.util.ArrayList;

import app.binding.FragmentLeavesBinding;
import com.velnetia.kca.utils.TimeManager;
import kotlin.jvm.internal.Intrinsics;

public final class LeavesHistoryObserver implements Observer {

	public final int caseId;
	public final LeavesFragment fragment;

	public LeavesHistoryObserver(final LeavesFragment fragment, final int caseId) {
		this.caseId = caseId;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(final Object it) {
		switch (caseId) {
			case 0: {
				final var mFragment = fragment;
				final var openFilterFragment = (Boolean) it;
				Intrinsics.checkNotNullParameter(mFragment, "this$0");
				// A null Boolean fails this check before it is unboxed.
				Intrinsics.checkNotNullExpressionValue(openFilterFragment, "it");
				if (openFilterFragment) {
					final var filterFragment = new LeaveFilterFragment();
					final FragmentManager requireFragmentManager = mFragment.getChildFragmentManager();
					filterFragment.show(requireFragmentManager, "LeaveFilterFragment");
				}
				return;
			}
			default: {
				final var mFragment = fragment;
				final var list = (ListResponseModel) it;
				Intrinsics.checkNotNullParameter(mFragment, "this$0");
				final FragmentLeavesBinding binding = mFragment.mBinding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("mBinding");
					break;
				}
				// The spinner stops before the list is examined, so it also stops for a null or
				// empty response.
				binding.srlLeaveHistory.setRefreshing(false);
				// A null model leaves the adapter untouched, but the empty message below is still
				// updated.
				if (list != null) {
					final var responseList = list.getList();
					// A null inner list counts as empty and clears the adapter.
					final var isEmpty = responseList==null||responseList.isEmpty();
					if (isEmpty) {
						final var mAdapter = mFragment.getLeaveHistoryAdapter();
						mAdapter.allItems.clear();
						mAdapter.notifyDataSetChanged();
					} else {
						// Filtering only the taken leaves
						final var takenLeaves = new ArrayList<LeaveHistory>();
						for (final var obj : list.getList()) {
							final var it2 = (LeaveHistory) obj;
							// Null entries, and any transaction type other than exactly "Taken",
							// are dropped; areEqual handles a null on either side.
							if (Intrinsics.areEqual(it2!=null ? it2.getTransactionType() : null, "Taken")) {
								takenLeaves.add(it2);
							}
						}
						final var historyList = new ArrayList<LeaveHistory>(takenLeaves);
						// Sorting is skipped for zero or one item. The latest date comes first.
						if (historyList.size()>1) {
							// Comparing b to a gives descending order, so an entry dated later
							// comes before an earlier one. Both dates are parsed with the
							// dd/MM/yyyy pattern.
							historyList.sort((a, b) -> TimeManager.INSTANCE.getDateFromString("dd/MM/yyyy", b.getDate())
									.compareTo(TimeManager.INSTANCE.getDateFromString("dd/MM/yyyy", a.getDate())));
						}
						final var mAdapter = mFragment.getLeaveHistoryAdapter();
						// Clearing before addAll replaces the items rather than appending to them.
						// notifyDataSetChanged then redraws every row.
						mAdapter.allItems.clear();
						mAdapter.allItems.addAll(historyList);
						mAdapter.notifyDataSetChanged();
					}
				}
				mFragment.updateEmptyMessage(2);

				return;
			}
		}
	}
}
