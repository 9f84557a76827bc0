/*
 * Makes the sheet container of a bottom-sheet dialog transparent when it appears, for either the
 * inbox confirmation fragment or the logout confirmation fragment. When shown, it casts the stored
 * fragment by branch, checks it is non-null, and looks up design_bottom_sheet in the
 * BottomSheetDialog. If found, it sets that view's background to colour 0, which is fully
 * transparent.
 */
package inbox;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velnetia.kca.R;
import com.velnetia.kca.view.inbox.MyInboxConfirmationDialogFragment;
import com.velnetia.kca.view.more.LogoutConfirmationFragment;

/**
 * onShow casts its dialog to BottomSheetDialog, so it must only be set on one.
 */
public final class TransparentSheetOnShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialogFragment fragment;
    /**
     * 0 selects the inbox confirmation sheet; any other value selects the logout sheet.
     */
    public final int branch;

    public TransparentSheetOnShowListener(BottomSheetDialogFragment fragment, int i) {
        this.branch = i;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.branch) {
            case 0:
                MyInboxConfirmationDialogFragment confirmationFragment = (MyInboxConfirmationDialogFragment) this.fragment;
                Intrinsics.checkNotNullParameter(confirmationFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialogInterface, "it");
                View confirmationSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                // When no sheet view is found, the dialog is left as it is.
                if (confirmationSheet != null) {
                    confirmationSheet.setBackgroundColor(0);
                    return;
                }
                return;
            // Covers every branch except 0, so the stored fragment must then be a
            // LogoutConfirmationFragment.
            default:
                LogoutConfirmationFragment logoutFragment = (LogoutConfirmationFragment) this.fragment;
                Intrinsics.checkNotNullParameter(logoutFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialogInterface, "it");
                View logoutSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (logoutSheet != null) {
                    logoutSheet.setBackgroundColor(0);
                    return;
                }
                return;
        }
    }
}
