/*
 * Dagger Factory that builds UserRepositoryImpl from five dependencies: DriverDataSource,
 * DriverBreakDatasource, TrackingService, UserDataSource and a CoroutineDispatcher. Each is held
 * as a Provider stored by the constructor or by create(), and nothing is resolved until get()
 * runs. get() then calls all five providers and passes the results positionally, so the order of
 * the fields, of the constructor parameters and of the UserRepositoryImpl arguments has to stay
 * aligned.
 */
package co.meldelia.core.repository;

import co.meldelia.core.datasource.DriverBreakDatasource;
import co.meldelia.core.datasource.DriverDataSource;
import co.meldelia.core.datasource.UserDataSource;
import co.meldelia.core.tracking.TrackingService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<DriverDataSource> driverDataSourceProvider;

  // Despite its name, this provider yields a DriverBreakDatasource, not a repository, and it
  // supplies the second constructor argument.
  private final Provider<DriverBreakDatasource> driverBreakRepositoryProvider;

  // Supplies the TrackingService passed third to UserRepositoryImpl.
  private final Provider<TrackingService> legacyTrackingServiceProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  // Supplies the CoroutineDispatcher handed to the repository as its last argument.
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public UserRepositoryImpl_Factory(Provider<DriverDataSource> driverDataSourceProvider,
      Provider<DriverBreakDatasource> driverBreakRepositoryProvider,
      Provider<TrackingService> legacyTrackingServiceProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.driverDataSourceProvider = driverDataSourceProvider;
    this.driverBreakRepositoryProvider = driverBreakRepositoryProvider;
    this.legacyTrackingServiceProvider = legacyTrackingServiceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Resolves every provider on each call, in field order; because DriverDataSource and
    // UserDataSource are distinct types, passing one in the other's position would fail to
    // compile.
    return new UserRepositoryImpl(driverDataSourceProvider.get(), driverBreakRepositoryProvider.get(),
        legacyTrackingServiceProvider.get(), userDataSourceProvider.get(), dispatcherProvider.get());
  }

  // Static creation path taking the providers in the same order as the constructor, which it
  // simply calls.
  public static UserRepositoryImpl_Factory create(Provider<DriverDataSource> driverDataSourceProvider,
      Provider<DriverBreakDatasource> driverBreakRepositoryProvider,
      Provider<TrackingService> legacyTrackingServiceProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new UserRepositoryImpl_Factory(driverDataSourceProvider, driverBreakRepositoryProvider,
        legacyTrackingServiceProvider, userDataSourceProvider, dispatcherProvider);
  }
}
