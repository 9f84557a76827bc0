/*
 * Handles DataStore corruption by throwing the same exception again, so no replacement data is
 * produced.
 */
package corruption.handler

import androidx.datastore.core.CorruptionException
import flow.state.CorruptionHandler

class RethrowingCorruptionHandler<T> : CorruptionHandler<T> {
  override fun handleCorruption(e: CorruptionException) = throw e
}
