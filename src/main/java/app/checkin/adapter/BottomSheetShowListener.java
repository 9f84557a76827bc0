/*
 * Makes the standard bottom-sheet container transparent when a sheet dialog is shown, for
 * whichever fragment created it. sheetType picks the cast: 0 for the check-in success sheet, 1 for
 * the leave filter, and any other value for the forgot-password sheet. Every branch then looks up
 * design_bottom_sheet in the same way and recolors it if present.
 */
package app.checkin.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velnetia.kca.R;
import com.velnetia.kca.view.checkIn.CheckInOutSuccessFragment;
import com.velnetia.kca.view.leave.LeaveFilterFragment;
import com.velnetia.kca.view.login.ForgetPasswordFragment;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialogFragment fragment;
    /**
     * Must match the actual class of fragment, because each branch casts it and a mismatch throws
     * ClassCastException.
     */
    public final int sheetType;

    @Override
    public void onShow(DialogInterface dialog) {
        // sheetType tells which fragment owns the dialog; each gets a transparent sheet background.
        switch (sheetType) {
            case 0:
                CheckInOutSuccessFragment checkInFragment = (CheckInOutSuccessFragment) fragment;
                // The dialog must be a BottomSheetDialog; the lookup returns null if the layout
                // has no view with that id, hence the check.
                View bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    bottomSheet.setBackgroundColor(Color.TRANSPARENT);
                }
                break;
            case 1:
                LeaveFilterFragment leaveFragment = (LeaveFilterFragment) fragment;
                View bsDialog = ((BottomSheetDialog) dialog)
                        .findViewById(R.id.design_bottom_sheet);
                if (bsDialog != null) {
                    bsDialog.setBackgroundColor(Color.TRANSPARENT);
                }
                break;
            default:
                ForgetPasswordFragment forgetPasswordFragment = (ForgetPasswordFragment) fragment;
                View bottomSheet2 = ((BottomSheetDialog) dialog)
                        .findViewById(R.id.design_bottom_sheet);
                if (bottomSheet2 != null) {
                    bottomSheet2.setBackgroundColor(Color.TRANSPARENT);
                }
                break;
        }
    }

    public BottomSheetShowListener(BottomSheetDialogFragment fragment, int sheetType) {
        this.sheetType = sheetType;
        this.fragment = fragment;
    }

}
