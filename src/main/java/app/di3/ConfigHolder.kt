/*
 * Singleton that holds an injected CatalogDataSource in a reassignable property.
 */
package app.di3

import app.data.source.CatalogDataSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigHolder @Inject constructor(
    var configRepo: CatalogDataSource
)
