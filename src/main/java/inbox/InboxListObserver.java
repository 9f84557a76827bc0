/*
 * Reacts to LiveData updates for the inbox screen in one of two modes chosen by the branch given
 * at construction. With branch 0 it receives a ListResponseModel page of leave items. It stops the
 * leave spinner, updates the activity's leavePage and leaveTotal, and appends the items to the
 * leave adapter, clearing it first for a non-empty first page. It then always resets the leave
 * empty state and clears hasMoreLeaves. With any other branch it receives a Boolean and handles
 * the search bar and tab 1 styling.
 */
package inbox;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import com.velnetia.kca.model.ListResponseModel;
import com.velnetia.kca.view.inbox.MyInboxActivity;

import java.util.Collection;

import app.binding.MyInboxBinding;

/**
 * A value whose type does not match the branch fails on the cast in onChanged.
 */
public final class InboxListObserver implements Observer {
    public final MyInboxActivity activity;
    public final int branch;

    /**
     * A null Boolean fails on unboxing; a null ListResponseModel is allowed and skips only the
     * paging and adapter steps.
     */
    @Override
    public final void onChanged(Object value) {
        int branch = this.branch;
        boolean hasItems = false;
        boolean hasText = true;
        if (branch != 0) {
            MyInboxActivity activity = this.activity;
            Boolean it = (Boolean) value;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            if (!it) {
                MyInboxBinding dataBinding = activity.dataBinding;
                if (dataBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                    throw null;
                }
                CharSequence text = dataBinding.layoutHeaderInbox.searchInput.getText();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "dataBinding.layoutHeaderInbox.searchInput.text");
                if (text.length() <= 0) {
                    hasText = false;
                }
                if (hasText) {
                    MyInboxBinding currentBinding = activity.dataBinding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                        throw null;
                    }
                    currentBinding.layoutHeaderInbox.searchInput.setText("");
                }
            }
            // The search bar keeps its clear icon on this tab; then tab 1 is styled and the empty
            // state reset with -1.
            if (it) {
                activity.getViewModel().toolbar.setShowClear(true);
                activity.getViewModel().toolbar.clearSearch();
                activity.updateTabStyles(1);
                activity.updateEmptyState(-1);
                return;
            }
            return;
        }
        MyInboxActivity activity = this.activity;
        ListResponseModel myInboxReponse = (ListResponseModel) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MyInboxBinding dataBinding = activity.dataBinding;
        if (dataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
            throw null;
        }
        // The spinner is stopped before the null check, so it stops even when no response arrived.
        dataBinding.srlLeave.setRefreshing(false);
        if (myInboxReponse != null) {
            // The old leavePage is compared: with leavePage 0 and totalPages 3, 3 > 1 keeps the
            // response's page; with leavePage 2 and totalPages 3, 3 > 3 is false and gives 3 - 1 =
            // 2; totalPages 0 gives -1.
            activity.leavePage = myInboxReponse.getTotalPages() > activity.leavePage + 1 ? myInboxReponse.getPage() : myInboxReponse.getTotalPages() - 1;
            activity.leaveTotal = myInboxReponse.getNumberOfElements();
            // On page 0, existing items are cleared only when the response list is non-empty; any
            // other page appends to what is already shown.
            if (activity.leavePage == 0) {
                Collection list = myInboxReponse.getList();
                if (list != null && !list.isEmpty()) {
                    hasItems = true;
                }
                if (hasItems) {
                    activity.getLeaveAdapter().clearItems();
                }
            }
            activity.getLeaveAdapter().addItems(myInboxReponse.getList());
        }
        // Runs whether or not a response arrived.
        activity.updateEmptyState(0);
        activity.hasMoreLeaves = false;
    }

    public InboxListObserver(MyInboxActivity activity, int i) {
        this.branch = i;
        this.activity = activity;
    }
}
