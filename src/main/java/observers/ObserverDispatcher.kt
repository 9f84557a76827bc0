/*
 * Routes a status value to one of three abstract callbacks according to the class of its request
 * state.
 */
package observers

import androidx.lifecycle.Observer
import net.ellazo.APIRequestStatus
import net.ellazo.RequestState

/**
 * Observes a request's status and calls [onSuccess] or [onFailure] with it; a value that is no
 * request status goes to [onException].
 */
abstract class ObserverDispatcher : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The safe cast gives null for any value that is not an APIRequestStatus, and so does a
        // status whose state is null. Both go to onException, except that a null value itself is
        // dropped. Any other RequestState subtype is ignored.
        when ((value as? APIRequestStatus)?.apiRequestStatus) {
            is RequestState.Success -> onSuccess(value)
            is RequestState.Failure -> onFailure(value)
            null -> value?.let { onException(it) }
            else -> {}
        }
    }

    abstract fun onSuccess(response: Any)
    abstract fun onFailure(response: Any)
    abstract fun onException(response: Any)
}
