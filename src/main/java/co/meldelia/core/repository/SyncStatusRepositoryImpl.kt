/*
 * Takes the network error data source's status channel once, at construction, and exposes it
 * directly.
 */
package co.meldelia.core.repository

import co.meldelia.core.datasource.NetworkErrorDataSource
import javax.inject.Singleton

@Singleton
class SyncStatusRepositoryImpl (
    networkErrorDataSource: NetworkErrorDataSource
) : SyncStatusRepository {

    override val syncStatusChannel = networkErrorDataSource.statusChannel()
}
