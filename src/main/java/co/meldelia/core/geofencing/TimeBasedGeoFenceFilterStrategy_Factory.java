/*
 * Dagger Factory that builds a TimeBasedGeoFenceFilterStrategy from a RemoteConfigDataRepository.
 * The repository arrives as a Provider, is stored when the factory is constructed, and is only
 * resolved inside get(), so each new strategy is handed whatever that Provider returns at that
 * moment.
 */
package co.meldelia.core.geofencing;

import co.meldelia.core.repository.RemoteConfigDataRepository;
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
public final class TimeBasedGeoFenceFilterStrategy_Factory implements Factory<TimeBasedGeoFenceFilterStrategy> {
  // Kept as a Provider rather than a repository so that nothing is resolved until a strategy is
  // requested.
  private final Provider<RemoteConfigDataRepository> remoteConfigDataRepositoryProvider;

  public TimeBasedGeoFenceFilterStrategy_Factory(Provider<RemoteConfigDataRepository> remoteConfigDataRepositoryProvider) {
    this.remoteConfigDataRepositoryProvider = remoteConfigDataRepositoryProvider;
  }

  @Override
  public TimeBasedGeoFenceFilterStrategy get() {
    // Calls the provider on each get(), so whether strategies share one repository depends on how
    // that provider is scoped.
    return new TimeBasedGeoFenceFilterStrategy(remoteConfigDataRepositoryProvider.get());
  }

  // Static creation path that does the same as calling the constructor.
  public static TimeBasedGeoFenceFilterStrategy_Factory create(Provider<RemoteConfigDataRepository> remoteConfigDataRepositoryProvider) {
    return new TimeBasedGeoFenceFilterStrategy_Factory(remoteConfigDataRepositoryProvider);
  }
}
