/*
 * Singleton injected holder for a LocalStore that callers can read or replace.
 */
package di.facade

import app.store.LocalStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DataStoreHolder @Inject constructor(
  var dataStore: LocalStore
)
