package app.leave

import android.app.Application
import androidx.lifecycle.r_2
import app.viewmodel.BaseViewModel

class BaseStateVM(
    context: Application,
    pageSize: Int,
) : BaseViewModel() {

    val pageSize: Int
    /**
     * Starts as false, so observers see no loading before any request.
     */
    var loading : r_2<Boolean> = r_2(false)

    init {
        this.pageSize = pageSize
    }
}
