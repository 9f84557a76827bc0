/*
 * Recovers from DataStore corruption by returning whatever the supplied function builds from the
 * exception.
 */
package corruption.handler

import androidx.datastore.core.CorruptionException
import flow.state.CorruptionHandler

class LambdaCorruptionHandler<T>(
  val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
  override fun handleCorruption(e: CorruptionException) = produceNewData(e)
}
