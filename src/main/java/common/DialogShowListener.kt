/*
 * When the bottom sheet dialog appears, looks up the sheet's container view and changes its
 * background and state.
 */
package common

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velnetia.kca.R
import com.velnetia.kca.view.setting.SettingFragment

/**
 * Shows the settings sheet fully expanded on a transparent container, so only its own layout paints.
 */
class DialogShowListener(val fragment: SettingFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The cast fails unless the dialog is a BottomSheetDialog; if the container is not found,
        // nothing is changed.
        val sheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        if (sheet != null) {
            // Color 0 is fully transparent.
            sheet.setBackgroundColor(0)
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
