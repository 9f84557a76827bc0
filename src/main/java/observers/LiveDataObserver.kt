/*
 * Null emissions are skipped without any callback, so onDataChanged never receives null.
 */
package observers

import androidx.lifecycle.Observer

/**
 * An observer that hands each non-null value to [onDataChanged].
 */
abstract class LiveDataObserver<T : Any> : Observer<T?> {
    override fun onChanged(value: T?) {
        value?.let { onDataChanged(it) }
    }

    abstract fun onDataChanged(response: T)
}
