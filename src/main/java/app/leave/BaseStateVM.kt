/*
 * Holds a fixed page size and a loading flag that starts false; the context argument is not
 * stored.
 */
package app.leave

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel

class BaseStateVM(
    context: Application,
    pageSize: Int,
) : BaseViewModel() {

    @JvmField
    val pageSize: Int
    @JvmField
    var loading7 : MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        this.pageSize = pageSize
    }
}
