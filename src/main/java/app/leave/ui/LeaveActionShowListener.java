/*
 * Runs when the dialog shows and makes its bottom sheet container transparent.
 */
package app.leave.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velnetia.kca.R;
import com.velnetia.kca.view.leave.LeaveActionsLinkFragment;

/**
 * Clears the sheet container's background when the withdraw confirmation shows, so the
 * fragment layout's own background is what shows.
 */
public final class LeaveActionShowListener implements DialogInterface.OnShowListener {
    public final LeaveActionsLinkFragment fragment;

    public LeaveActionShowListener(LeaveActionsLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // The cast throws ClassCastException if this listener is set on a dialog other than a
        // BottomSheetDialog; design_bottom_sheet is the id of the Material sheet container.
        View sheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        // If no such view is found, the sheet keeps its background.
        if (sheet != null) {
            sheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
