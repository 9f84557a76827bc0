/*
 * Makes the default container of a shown BottomSheetDialog transparent, so whatever the sheet's
 * own content draws shows through. One listener class serves two dialog fragments. The variant
 * chosen at construction decides which fragment type the stored fragment is cast to, and the
 * visible effect is the same in both branches.
 */
package app.observers;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velnetia.kca.R;
import com.velnetia.kca.view.addlocation.LocationSavedFragment;
import com.velnetia.kca.view.leave.DocumentPickerFragment;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Selects the branch in onShow: 0 means a LocationSavedFragment, and any other value means a
     * DocumentPickerFragment.
     */
    public final int variant;
    public final BottomSheetDialogFragment fragment;

    /**
     * The fragment and the variant must agree, since onShow casts the fragment by variant and a
     * mismatch throws ClassCastException.
     */
    public BottomSheetShowListener(BottomSheetDialogFragment bottomSheetDialogFragment, int i) {
        this.variant = i;
        this.fragment = bottomSheetDialogFragment;
    }

    /**
     * The dialog passed in must be a BottomSheetDialog, or the cast throws.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.variant) {
            case 0:
                LocationSavedFragment locationSavedFragment = (LocationSavedFragment) this.fragment;
                // findViewById returns null when no view with design_bottom_sheet exists in the
                // dialog, hence the check before changing the colour.
                View locationSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (locationSheet != null) {
                    // Colour 0 is fully transparent ARGB, so the container itself draws nothing.
                    locationSheet.setBackgroundColor(0);
                }
                return;
            default:
                DocumentPickerFragment documentPickerFragment = (DocumentPickerFragment) this.fragment;
                View pickerSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (pickerSheet != null) {
                    pickerSheet.setBackgroundColor(0);
                }
                return;
        }
    }
}
