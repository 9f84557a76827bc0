package com.velnetia.kca.view.payroll

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.velnetia.kca.widget.yearpicker.MonthYearPickerDialog

/**
 * dialog must be assigned before the fragment is shown, or onCreateDialog throws
 * UninitializedPropertyAccessException.
 */
class MonthYearPickerDialogFragment : DialogFragment() {

    companion object

    lateinit var dialog: MonthYearPickerDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return dialog
    }
}
