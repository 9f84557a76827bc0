/*
 * Adds a one-shot observation to LiveData.
 */
package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Passes the next value to [observer], then stops observing.
 */
fun <T> LiveData<T>.observeOnce(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<T>,
) {
    observe(
        lifecycleOwner,
        object : Observer<T> {
            override fun onChanged(t: T) {
                observer.onChanged(t)
                // The wrapper removes itself after forwarding, so only the first delivered value
                // reaches observer.
                removeObserver(this)
            }
        }
    )
}
