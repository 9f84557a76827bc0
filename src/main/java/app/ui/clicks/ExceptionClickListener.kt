/*
 * One click listener class serves several row kinds. kind picks the branch, and each branch casts
 * target and data, so only matching pairs work. A kind with no branch ignores the click.
 */
package app.ui.clicks

import android.view.View
import app.ui.adapter2.VisitItOutAdapter
import com.velnetia.kca.model.attendance.AttendanceTransactionResponse
import com.velnetia.kca.view.form.ViewFeedbackFormActivity

// Shared row click listener; [kind] selects what [target] and [data] are.
class ExceptionClickListener(val target: Any, val data: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // A visit's attendance row: opens the feedback form filled in with that check-in/out.
            3 -> {
                val adapter = target as VisitItOutAdapter
                val response = data as AttendanceTransactionResponse
                // The activity is started from the adapter's context, and frmRsp is handed to
                // newIntent as it is.
                adapter.context.startActivity(ViewFeedbackFormActivity.newIntent(adapter.context, response.frmRsp))
            }
        }
    }
}
