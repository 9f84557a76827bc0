/*
 * Adapts DirectionListener to two optional lambdas: results go to onSuccess and errors to
 * onFailure, and a null lambda silently drops its event.
 */
package route.callback

import com.akexorcist.googledirection.model.Direction
import directions.DirectionListener

class DirectionCallback(
    val onSuccess: ((Direction?) -> Unit)?, val onFailure: ((Throwable) -> Unit)?
) :
    DirectionListener {
    override fun onError(t: Throwable) {
        onFailure?.invoke(t)
    }

    override fun onDirections(direction: Direction?) {
        onSuccess?.invoke(direction)
    }

}
