/*
 * Ties edits of a text field on the apply-leave screen to the view model's check of whether submit
 * is enabled.
 */
package ui

import android.text.Editable
import android.text.TextWatcher
import com.velnetia.kca.view.leave.ApplyLeaveActivity

/** Re-checks the apply form whenever the remark changes, since a remark is required. */
class LeaveFormTextWatcher(private val activity: ApplyLeaveActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Only this callback does anything, once per change, including text set in code; the
        // before and during callbacks are left empty.
        activity.viewModel.updateSubmitEnabled()
    }
}
