/*
 * A LiveData observer whose caseId picks the handler. In case 0 a true Boolean either shows a
 * dialog of apply types, when some leave balance item allows encashment, or else starts
 * ApplyLeaveActivity. Any other caseId takes a RequestConfig, and on a no-internet or error result
 * updates the matching tab's empty message and stops its refresh spinner. The fragment supplies
 * the adapter, dialog field, binding and empty-message logic both handlers use.
 */
package app.leave.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;
import com.velnetia.kca.model.leave.LeaveApplyTypes;
import com.velnetia.kca.model.leave.LeaveBalanceResponse;
import com.velnetia.kca.utils.AlertUtils;
import com.velnetia.kca.view.leave.ApplyLeaveActivity;
import com.velnetia.kca.view.leave.LeavesFragment;

import app.binding.FragmentLeavesBinding;
import app.binding.ListBinding;
import kotlin.jvm.internal.Intrinsics;
import net.ellazo.RequestConfig;

public final class LeavesEventObserver implements Observer {

		/**
		 * caseId is set at construction. Only 0 is singled out; every other value goes to the
		 * request-error branch.
		 */
		public final int caseId;
		public final LeavesFragment fragment;

		public LeavesEventObserver(final LeavesFragment fragment, final int caseId) {
			this.caseId = caseId;
			this.fragment = fragment;
		}

		@Override
		public final void onChanged(final Object it) {
			switch (caseId) {
				case 0: {
					final var mFragment = fragment;
					final var openApplyLeaveActivity = (Boolean) it;
					Intrinsics.checkNotNullParameter(mFragment, "this$0");
					// A null Boolean fails this check before it is unboxed below.
					Intrinsics.checkNotNullExpressionValue(openApplyLeaveActivity, "it");
					if (openApplyLeaveActivity) {
						// This is a linear search for the first balance item whose leave type
						// reports encashment equal to true. A null encashment does not match, and
						// o ends as null when nothing matches.
						final var itemIterator = mFragment.getLeaveBalanceAdapter().getItems().iterator();
						Object o = null;
						while (true) {
							if (!itemIterator.hasNext()) {
								o = null;
								break;
							}
							o = itemIterator.next();
							if (Intrinsics.areEqual(((LeaveBalanceResponse) o).getLeaveType().getEncashment(), true)) {
								break;
							}
						}
						// When an encashment item exists, the dialog offers two choices:
						// APPLY_LEAVE and APPLY_LEAVE_ENCASHMENT.
						if (((LeaveBalanceResponse) o)!=null) {
							// encashment leave is available
							final var inflater = LayoutInflater.from(mFragment.requireActivity());
							// The layout is inflated with no parent and without attaching, because
							// its root is handed to the dialog through setView.
							final ListBinding binding = DataBindingUtil.inflate(inflater, R.layout.custom_leave_apply_type_layout, null, false);
							Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(requireActivity()))");
							final ListBinding view = binding;
							final LeaveApplyTypeAdapter mAdapter = new LeaveApplyTypeAdapter(new LeaveApplyTypes[] {LeaveApplyTypes.APPLY_LEAVE, LeaveApplyTypes.APPLY_LEAVE_ENCASHMENT});
							// The fragment becomes the adapter's listener, so the chosen apply
							// type is handled there.
							mAdapter.listener = mFragment;
							view.recyclerView.setAdapter(mAdapter);
							view.recyclerView.setHasFixedSize(true);
							final RecyclerView recyclerView = view.recyclerView;
							recyclerView.setLayoutManager(new LinearLayoutManager(mFragment.requireActivity()));
							final FragmentActivity requireActivity = mFragment.requireActivity();
							final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity, R.style.AlertDialogTheme);
							builder.setView(view.getRoot());
							// The dialog is kept in the fragment's field and read back from it
							// below to be shown.
							mFragment.dialog = builder.create();
							final AlertUtils instance = AlertUtils.INSTANCE;
							final FragmentActivity requireActivity2 = mFragment.requireActivity();
							Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
							// Background and margins are applied before the dialog is shown.
							instance.setBackgroundAndMarginToDialog(requireActivity2, mFragment.dialog);
							final Dialog dialog = mFragment.dialog;
							if (dialog!=null) {
								dialog.show();
							}
							// Returning here skips starting ApplyLeaveActivity directly.
							return;
						}
						final var requireContext = mFragment.getContext();
						// With no encashment item, including an empty item list, the activity
						// starts directly with no dialog.
						mFragment.startActivity(new Intent(requireContext, ApplyLeaveActivity.class));
					}
				} break;
				default: {
					final var mFragment = fragment;
					// it is expected to be a RequestConfig here.
					final var showApiError = (RequestConfig) it;
					Intrinsics.checkNotNullParameter(mFragment, "this$0");
					// Only configs with isNoInternet or isError set reset a tab; others are
					// ignored.
					if (showApiError.isNoInternet()||showApiError.isError()) {
						// Each request name picks its own updateEmptyMessage index and refresh
						// layout: history 2, balance 0, request 1. Any other name does nothing,
						// and a null name makes this string switch throw NullPointerException.
						switch(showApiError.getRequestName()) {
							case "LeaveHistoryRequest": {
								mFragment.updateEmptyMessage(2);
								final FragmentLeavesBinding binding = mFragment.mBinding;
								if (binding == null) {
									// This throws while the binding is unset. That call always
									// throws, so the return is never reached.
									Intrinsics.throwUninitializedPropertyAccessException("mBinding");
									return;
								}
								binding.srlLeaveHistory.setRefreshing(false);
							} break;
							case "LeaveBalanceRequest": {
								mFragment.updateEmptyMessage(0);
								final FragmentLeavesBinding binding = mFragment.mBinding;
								if (binding == null) {
									Intrinsics.throwUninitializedPropertyAccessException("mBinding");
									return;
								}
								binding.srlLeaveBalance.setRefreshing(false);
							} break;
							case "LeaveRequestRequest": {
								mFragment.updateEmptyMessage(1);
								// Only the leave-request case also clears firstLoad.
								mFragment.firstLoad = false;
								final FragmentLeavesBinding binding = mFragment.mBinding;
								if (binding == null) {
									Intrinsics.throwUninitializedPropertyAccessException("mBinding");
									return;
								}
								binding.srlLeaveRequest.setRefreshing(false);
							}
						}
					}
				};
 			};
		}
}
