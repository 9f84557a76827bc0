/*
 * Singleton that holds an injected PageDataSource in a reassignable property.
 */
package app.di3

import app.data.source.PageDataSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RepositoryHolder @Inject constructor(
    var repository: PageDataSource,
)
