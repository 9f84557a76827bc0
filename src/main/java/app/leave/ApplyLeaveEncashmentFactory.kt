package app.leave

import android.app.Application
import androidx.lifecycle.e0_2
import androidx.lifecycle.g0_2
import com.velnetia.kca.viewmodel.leave.ApplyLeaveEncashmentVM

class ApplyLeaveEncashmentFactory constructor(
    private val application: Application,
) : g0_2.c_2() {

    /**
     * Ignores modelClass and always builds ApplyLeaveEncashmentVM; the cast is unchecked.
     */
    override fun <T : e0_2> create(modelClass: Class<T>): T {
        return (ApplyLeaveEncashmentVM(application) as T)
    }
}
