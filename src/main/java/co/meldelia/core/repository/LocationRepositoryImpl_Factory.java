/*
 * Dagger Factory that builds LocationRepositoryImpl on top of a DeviceLocationDataSource. The data
 * source is held as a Provider from the constructor or create(), and it is resolved only when
 * get() is called, once for each repository built.
 */
package co.meldelia.core.repository;

import co.meldelia.core.datasource.DeviceLocationDataSource;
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
public final class LocationRepositoryImpl_Factory implements Factory<LocationRepositoryImpl> {
  private final Provider<DeviceLocationDataSource> deviceLocationDataSourceProvider;

  public LocationRepositoryImpl_Factory(Provider<DeviceLocationDataSource> deviceLocationDataSourceProvider) {
    // Stores the provider without calling it, so building the factory resolves nothing.
    this.deviceLocationDataSourceProvider = deviceLocationDataSourceProvider;
  }

  @Override
  public LocationRepositoryImpl get() {
    // Sharing of the data source between repositories depends on how its provider is scoped.
    return new LocationRepositoryImpl(deviceLocationDataSourceProvider.get());
  }

  public static LocationRepositoryImpl_Factory create(Provider<DeviceLocationDataSource> deviceLocationDataSourceProvider) {
    return new LocationRepositoryImpl_Factory(deviceLocationDataSourceProvider);
  }
}
