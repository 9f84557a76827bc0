/*
 * Contract that maps a DataStore CorruptionException to an untyped replacement result.
 */
package flow.state

import androidx.datastore.core.CorruptionException

interface CorruptionHandler<T> {
    fun  handleCorruption(exception: CorruptionException): Any?
}
