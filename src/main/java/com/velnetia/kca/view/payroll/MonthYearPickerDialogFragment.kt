package com.velnetia.kca.view.payroll

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.velnetia.kca.widget.yearpicker.MonthYearPickerDialog

/**
 * pickerDialog must be assigned before the fragment is shown, or onCreateDialog throws
 * UninitializedPropertyAccessException.
 */
class MonthYearPickerDialogFragment : DialogFragment() {

    lateinit var pickerDialog: MonthYearPickerDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return pickerDialog
    }

    companion object
}
