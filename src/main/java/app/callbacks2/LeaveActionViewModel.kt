package app.callbacks2

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.velnetia.kca.R
import com.velnetia.kca.model.leave.LeaveStatus

/**
 * ViewModel for a leave action.
 *
 * @property actionType Action to be performed - Approved/Rejected.
 * @property messageText Alert message text.
 */
class LeaveActionViewModel(
    context: Application,
    val leaveId: Int,
    val userId: Int,
    val actionType: String
) : BaseViewModel() {
    val finishEvent = MutableLiveData<Boolean>(false)
    val messageText = ObservableField("")

    init {
        // Any action type other than the rejected type gets the approve message, including unknown
        // values.
        if (actionType == LeaveStatus.REJECTED.type) {
            messageText.set(context.getString(R.string.inbox_leave_reject))
        } else {
            messageText.set(context.getString(R.string.inbox_leave_approve))
        }
    }
}
