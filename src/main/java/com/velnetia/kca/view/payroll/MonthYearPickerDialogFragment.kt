package com.velnetia.kca.view.payroll

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.velnetia.kca.widget.yearpicker.MonthYearPickerDialog

/**
 * pickerDialog is assigned before the fragment is shown. A fragment the system recreates (rotation,
 * restored process) has none, so it closes itself; on a rotation the screen's kept toggleEvent
 * shows a new picker.
 */
class MonthYearPickerDialogFragment : DialogFragment() {

    lateinit var pickerDialog: MonthYearPickerDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (!::pickerDialog.isInitialized) {
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }
        return pickerDialog
    }

    companion object
}
