/*
 * Makes the sheet container of a bottom-sheet dialog transparent when it appears, for one of three
 * fragment types chosen by branch. On show, it casts the stored fragment to the type for its
 * branch, checks that it is non-null, and looks up the design_bottom_sheet view in the dialog. If
 * that view exists, its background is set to colour 0, which is fully transparent. The fragment is
 * not used beyond that check.
 */
package inbox;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velnetia.kca.R;
import com.velnetia.kca.view.inbox.MyInboxExceptionActionFragment;
import com.velnetia.kca.view.inbox.MyInboxLeaveFilterFragment;
import com.velnetia.kca.view.journeyplans.VisitActionDialogFragment;

/**
 * Must be attached to a BottomSheetDialog, since onShow casts the interface to one.
 */
public final class MultiSheetOnShowListener implements DialogInterface.OnShowListener {
    /**
     * Must be an instance of the class that matches branch, or the cast in onShow fails.
     */
    public final BottomSheetDialogFragment fragment;
    /**
     * 0 is the exception action sheet, 1 the leave filter sheet, and any other value the visit
     * action sheet.
     */
    public final int branch;

    public MultiSheetOnShowListener(BottomSheetDialogFragment fragment, int i) {
        this.branch = i;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The three cases differ only in the fragment type they cast to.
        switch (this.branch) {
            case 0:
                MyInboxExceptionActionFragment exceptionFragment = (MyInboxExceptionActionFragment) this.fragment;
                Intrinsics.checkNotNullParameter(exceptionFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialogInterface, "it");
                View exceptionSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                // A missing sheet view is ignored without error.
                if (exceptionSheet != null) {
                    exceptionSheet.setBackgroundColor(0);
                    return;
                }
                return;
            case 1:
                MyInboxLeaveFilterFragment filterFragment = (MyInboxLeaveFilterFragment) this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialogInterface, "it");
                View filterSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (filterSheet != null) {
                    filterSheet.setBackgroundColor(0);
                    return;
                }
                return;
            // Every branch other than 0 and 1 lands here.
            default:
                VisitActionDialogFragment visitFragment = (VisitActionDialogFragment) this.fragment;
                Intrinsics.checkNotNullParameter(visitFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialogInterface, "it");
                View visitSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (visitSheet != null) {
                    visitSheet.setBackgroundColor(0);
                    return;
                }
                return;
        }
    }
}
