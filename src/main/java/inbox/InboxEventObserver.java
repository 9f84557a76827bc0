/*
 * Reacts to LiveData updates for the inbox screen in one of two modes fixed at construction. With
 * branch 0 it receives a RequestConfig and uses its request name to pick the leave, shift or
 * exception tab. It may then show that tab's empty state, clears that tab's hasMore flag and stops
 * its pull-to-refresh spinner. With any other branch it receives a Boolean: false clears non-empty
 * search text, and true resets the search toolbar, restyles tab 2 and resets the empty state.
 * Every change goes through the binding, view model, flags and methods of the MyInboxActivity it
 * holds.
 */
package inbox;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import com.velnetia.kca.view.inbox.MyInboxActivity;

import net.ellazo.RequestConfig;
import app.binding.MyInboxBinding;

/**
 * The branch field decides how onChanged casts each value, so a value of the wrong type for the
 * mode fails with a ClassCastException.
 */
public final class InboxEventObserver implements Observer {
    /**
     * Activity whose binding, view model, flags and tab methods both modes update.
     */
    public final MyInboxActivity activity;
    /**
     * Zero selects RequestConfig handling; any other value selects Boolean search-state handling.
     */
    public final int branch;

    /**
     * Expects a non-null Boolean when branch is non-zero, since unboxing a null fails, and a
     * RequestConfig with a non-null request name when branch is zero.
     */
    @Override
    public final void onChanged(Object value) {
        int branch = this.branch;
        boolean hasText = true;
        if (branch != 0) {
            MyInboxActivity activity = this.activity;
            Boolean it = (Boolean) value;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            if (!it) {
                MyInboxBinding dataBinding = activity.dataBinding;
                // The binding is read from the activity each time and raises Kotlin's
                // uninitialized-property error if the activity has not set it yet.
                if (dataBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                    throw null;
                }
                CharSequence text = dataBinding.layoutHeaderInbox.searchInput.getText();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "dataBinding.layoutHeaderInbox.searchInput.text");
                // An empty search field leaves hasText false, so setText is only called when there
                // is text to remove.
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
            // The -1 passed to updateEmptyState lies outside the 0 to 2 tab indices used by the
            // RequestConfig path below.
            if (it) {
                // Unlike the list observer's tab 1 path, the clear icon is switched off.
                activity.getViewModel().toolbar.setShowClear(false);
                activity.getViewModel().toolbar.clearSearch();
                activity.updateTabStyles(2);
                activity.updateEmptyState(-1);
                return;
            }
            return;
        }
        MyInboxActivity activity = this.activity;
        RequestConfig requestConfig = (RequestConfig) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String requestName = requestConfig.getRequestName();
        // The hash code is compared before equals as a quick filter; a name that matches none of
        // the three requests falls through and changes nothing.
        int hashCode = requestName.hashCode();
        if (hashCode != -1049506950) {
            if (hashCode != -866530073) {
                // Leave requests use tab index 0 for updateEmptyState and the srlLeave refresh
                // layout.
                if (hashCode == 1671034130 && requestName.equals("MyInboxLeaveRequest")) {
                    String tag = requestConfig.getTag();
                    // The empty state is refreshed when there is no data and the tag is null or
                    // empty, or when there is data and the tag is null; for example isNoData true
                    // with tag "x", or isNoData false with tag "", leaves it untouched.
                    if (requestConfig.isNoData() && (tag == null || tag.length() == 0)) {
                        activity.updateEmptyState(0);
                    } else if (!requestConfig.isNoData() && requestConfig.getTag() == null) {
                        activity.updateEmptyState(0);
                    }
                    // The flag is cleared and the spinner stopped whatever the empty-state
                    // outcome.
                    activity.hasMoreLeaves = false;
                    MyInboxBinding dataBinding = activity.dataBinding;
                    if (dataBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                        throw null;
                    }
                    dataBinding.srlLeave.setRefreshing(false);
                }
            } else if (requestName.equals("MyInboxShiftRequest")) {
                // Shift requests use tab index 2 and the srlShift layout, with the same tag rules
                // as leave.
                String tag = requestConfig.getTag();
                if (requestConfig.isNoData() && (tag == null || tag.length() == 0)) {
                    activity.updateEmptyState(2);
                } else if (!requestConfig.isNoData() && requestConfig.getTag() == null) {
                    activity.updateEmptyState(2);
                }
                activity.hasMoreShifts = false;
                MyInboxBinding dataBinding = activity.dataBinding;
                if (dataBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                    throw null;
                }
                dataBinding.srlShift.setRefreshing(false);
            }
        } else if (requestName.equals("MyInboxExceptionRequest")) {
            // Exception requests use tab index 1 and the srlException layout.
            String tag = requestConfig.getTag();
            if (requestConfig.isNoData() && (tag == null || tag.length() == 0)) {
                activity.updateEmptyState(1);
            } else if (!requestConfig.isNoData() && requestConfig.getTag() == null) {
                activity.updateEmptyState(1);
            }
            activity.hasMoreExceptions = false;
            MyInboxBinding dataBinding = activity.dataBinding;
            if (dataBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
                throw null;
            }
            dataBinding.srlException.setRefreshing(false);
        }
    }

    /**
     * Both fields are final, so the mode cannot change after construction.
     */
    public InboxEventObserver(MyInboxActivity activity, int i) {
        this.branch = i;
        this.activity = activity;
    }
}
