/*
 * Sets up bottom sheet dialogs when they are shown, for several fragment classes; the integer type
 * records which class the stored fragment is and picks the branch. Type 0 calls the fragment's own
 * setupBottomSheet with the dialog, while types 1 to 5 and the default all cast the dialog to
 * BottomSheetDialog, look up the design_bottom_sheet view and make its background transparent. A
 * type that does not match the fragment's real class fails with ClassCastException when the dialog
 * is shown.
 */
package com.velnetia.kca.utils;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velnetia.kca.R;
import com.velnetia.kca.view.checkIn.CheckOutConfirmationFragment;
import com.velnetia.kca.view.exceptions.ExceptionFilterFragment;
import com.velnetia.kca.view.inbox.MyInboxExceptionFilterFragment;
import com.velnetia.kca.view.login.ResentPasswordLinkFragment;
import com.velnetia.kca.view.more.ContactUsFragment;
import com.velnetia.kca.view.team.MyTeamFilterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentBottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Must match the fragment's class: 0 AlertMessageDialogFragment, 1
     * CheckOutConfirmationFragment, 2 ExceptionFilterFragment, 3 MyInboxExceptionFilterFragment, 4
     * ResentPasswordLinkFragment, 5 ContactUsFragment, any other value MyTeamFilterFragment.
     */
    public final int type;
    public final BottomSheetDialogFragment fragment;

    public FragmentBottomSheetShowListener(BottomSheetDialogFragment bottomSheetDialogFragment, int i) {
        this.type = i;
        this.fragment = bottomSheetDialogFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                ((AlertMessageDialogFragment) this.fragment).setupBottomSheet(dialogInterface);
                break;
            case 1:
                CheckOutConfirmationFragment fragment = (CheckOutConfirmationFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(dialogInterface, "it");
                // Assumes the shown dialog is a BottomSheetDialog; any other dialog class throws
                // ClassCastException here.
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                int i = R.id.design_bottom_sheet;
                // design_bottom_sheet is the Material container that holds the sheet content.
                View viewFindViewById = bottomSheetDialog.findViewById(i);
                // When the container is not found the dialog is left unchanged rather than
                // failing.
                if (viewFindViewById != null) {
                    // Color 0 is ARGB fully transparent, so the container's default fill no longer
                    // shows and only the content's own background is seen.
                    viewFindViewById.setBackgroundColor(0);
                    break;
                }
                break;
            case 2:
                // Same transparent-container setup as type 1, applied for the exception filter
                // sheet.
                ExceptionFilterFragment fragment2 = (ExceptionFilterFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(dialogInterface, "it");
                BottomSheetDialog bottomSheetDialog2 = (BottomSheetDialog) dialogInterface;
                int i2 = R.id.design_bottom_sheet;
                View viewFindViewById2 = bottomSheetDialog2.findViewById(i2);
                if (viewFindViewById2 != null) {
                    viewFindViewById2.setBackgroundColor(0);
                    break;
                }
                break;
            case 3:
                // Same setup as type 1 for the inbox exception filter sheet.
                MyInboxExceptionFilterFragment fragment3 = (MyInboxExceptionFilterFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                Intrinsics.checkNotNullExpressionValue(dialogInterface, "it");
                BottomSheetDialog bottomSheetDialog3 = (BottomSheetDialog) dialogInterface;
                int i3 = R.id.design_bottom_sheet;
                View viewFindViewById3 = bottomSheetDialog3.findViewById(i3);
                if (viewFindViewById3 != null) {
                    viewFindViewById3.setBackgroundColor(0);
                    break;
                }
                break;
            case 4:
                // Same setup as type 1 for the password link sheet.
                ResentPasswordLinkFragment fragment4 = (ResentPasswordLinkFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                Intrinsics.checkNotNullExpressionValue(dialogInterface, "it");
                BottomSheetDialog bottomSheetDialog4 = (BottomSheetDialog) dialogInterface;
                int i5 = R.id.design_bottom_sheet;
                View viewFindViewById4 = bottomSheetDialog4.findViewById(i5);
                if (viewFindViewById4 != null) {
                    viewFindViewById4.setBackgroundColor(0);
                    break;
                }
                break;
            case 5:
                // Same setup as type 1 for the contact sheet.
                ContactUsFragment fragment5 = (ContactUsFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                Intrinsics.checkNotNullExpressionValue(dialogInterface, "it");
                BottomSheetDialog bottomSheetDialog5 = (BottomSheetDialog) dialogInterface;
                int i6 = R.id.design_bottom_sheet;
                View viewFindViewById5 = bottomSheetDialog5.findViewById(i6);
                if (viewFindViewById5 != null) {
                    viewFindViewById5.setBackgroundColor(0);
                    break;
                }
                break;
            default:
                // Every unlisted type lands here and casts to MyTeamFilterFragment, then does the
                // same setup as type 1.
                MyTeamFilterFragment fragment6 = (MyTeamFilterFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                Intrinsics.checkNotNullExpressionValue(dialogInterface, "it");
                BottomSheetDialog bottomSheetDialog6 = (BottomSheetDialog) dialogInterface;
                int i7 = R.id.design_bottom_sheet;
                View viewFindViewById6 = bottomSheetDialog6.findViewById(i7);
                if (viewFindViewById6 != null) {
                    viewFindViewById6.setBackgroundColor(0);
                    break;
                }
                break;
        }
    }
}
