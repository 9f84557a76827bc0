/*
 * Singleton injected facade that forwards each suspending call, with its arguments unchanged, to
 * the RemoteStore, adding no logic of its own.
 */
package di.facade

import app.journey.AlvaRioEntity
import app.store.RemoteStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SuspendingFacade @Inject constructor(var remote: RemoteStore) {
  suspend fun createSuspend(
    startDate: String,
    endDate: String,
    empId: Long,
    isDataFetchingForSelf: Boolean
  ) {
    remote.createSuspend(startDate, endDate, empId, isDataFetchingForSelf)
  }

  suspend fun insert(alvaRio: AlvaRioEntity) {
    remote.insert(alvaRio)
  }
}
