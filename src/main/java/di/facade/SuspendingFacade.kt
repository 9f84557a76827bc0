package di.facade

import app.journey.AlvaRioEntity
import app.store.RemoteStore
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Both methods pass straight through to remote, so its exceptions and suspension reach the caller.
 */
@Singleton
class SuspendingFacade @Inject constructor(var remote: RemoteStore) {
  suspend fun createSuspend(
    remoteDocId: String,
    alvaRioId: String,
    lastUpdatedTimeMillis: Long,
    isSaturday: Boolean
  ) {
    remote.createSuspend(remoteDocId, alvaRioId, lastUpdatedTimeMillis, isSaturday)
  }

  suspend fun deleteWholeLocation(alvaRio: AlvaRioEntity) {
    remote.insert(alvaRio)
  }
}
