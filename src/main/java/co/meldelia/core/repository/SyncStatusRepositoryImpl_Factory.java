/*
 * Dagger Factory that builds SyncStatusRepositoryImpl from a NetworkErrorDataSource. The data
 * source is held as a Provider from the constructor or create(), and it is resolved only in get(),
 * so constructing the factory itself never touches the data source.
 */
package co.meldelia.core.repository;

import co.meldelia.core.datasource.NetworkErrorDataSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncStatusRepositoryImpl_Factory implements Factory<SyncStatusRepositoryImpl> {
  private final Provider<NetworkErrorDataSource> networkErrorDataSourceProvider;

  public SyncStatusRepositoryImpl_Factory(Provider<NetworkErrorDataSource> networkErrorDataSourceProvider) {
    // Stores the provider without calling it, leaving resolution to get().
    this.networkErrorDataSourceProvider = networkErrorDataSourceProvider;
  }

  @Override
  public SyncStatusRepositoryImpl get() {
    // Each call resolves the provider, so reuse of one data source depends on how that provider is
    // scoped.
    return new SyncStatusRepositoryImpl(networkErrorDataSourceProvider.get());
  }

  public static SyncStatusRepositoryImpl_Factory create(Provider<NetworkErrorDataSource> networkErrorDataSourceProvider) {
    return new SyncStatusRepositoryImpl_Factory(networkErrorDataSourceProvider);
  }
}
