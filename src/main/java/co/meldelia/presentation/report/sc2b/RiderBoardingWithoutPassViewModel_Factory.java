/*
 * Dagger Factory that assembles a RiderBoardingWithoutPassViewModel from six providers: a job
 * repository, a navigation stream, the FilterPassengersWithoutPassSc2b filter, a use case saving a
 * passenger boarded without a pass, a purchases data source and a tracking service. The
 * constructor only stores the providers. Each get call then resolves all six and hands them to a
 * new view model, so every call yields a distinct view model instance.
 */
package co.meldelia.presentation.report.sc2b;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.Provider;
import co.meldelia.core.repository.JobRepositoryImpl;
import co.meldelia.presentation.common.navigation.NavigationStream;
import co.meldelia.core.usecase.passengerswithoutpass.FilterPassengersWithoutPassSc2b;
import co.meldelia.core.usecase.passengerswithoutpass.SavePassengerBoardedWithoutPassUseCase;
import co.meldelia.core.datasource.PurchasesDataSource;
import co.meldelia.core.tracking.TrackingServiceInterface;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RiderBoardingWithoutPassViewModel_Factory implements Factory<RiderBoardingWithoutPassViewModel> {
  /**
   * One provider per view model constructor parameter, in that constructor's order; adding a
   * dependency means a new field here, a new constructor and create parameter, and a new argument
   * in get.
   */
  private final Provider<JobRepositoryImpl> jobRepositoryProvider;
  private final Provider<NavigationStream> navigationStreamProvider;
  private final Provider<FilterPassengersWithoutPassSc2b> filterPassengersProvider;
  private final Provider<SavePassengerBoardedWithoutPassUseCase> savePassengerBoardedWithoutPassProvider;
  private final Provider<PurchasesDataSource> purchasesDataSourceProvider;
  private final Provider<TrackingServiceInterface> trackingServiceProvider;

  public RiderBoardingWithoutPassViewModel_Factory(Provider<JobRepositoryImpl> jobRepositoryProvider, Provider<NavigationStream> navigationStreamProvider, Provider<FilterPassengersWithoutPassSc2b> filterPassengersProvider, Provider<SavePassengerBoardedWithoutPassUseCase> savePassengerBoardedWithoutPassProvider, Provider<PurchasesDataSource> purchasesDataSourceProvider, Provider<TrackingServiceInterface> trackingServiceProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.navigationStreamProvider = navigationStreamProvider;
    this.filterPassengersProvider = filterPassengersProvider;
    this.savePassengerBoardedWithoutPassProvider = savePassengerBoardedWithoutPassProvider;
    this.purchasesDataSourceProvider = purchasesDataSourceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public final RiderBoardingWithoutPassViewModel get() {
    // Java evaluates these arguments left to right, so the dependencies are obtained in
    // constructor order, repository first and tracking service last.
    return new RiderBoardingWithoutPassViewModel(jobRepositoryProvider.get(), navigationStreamProvider.get(), filterPassengersProvider.get(), savePassengerBoardedWithoutPassProvider.get(), purchasesDataSourceProvider.get(), trackingServiceProvider.get());
  }

  /**
   * Static method equal to the constructor, taking the six providers in the identical order.
   */
  public static RiderBoardingWithoutPassViewModel_Factory create(Provider<JobRepositoryImpl> jobRepositoryProvider, Provider<NavigationStream> navigationStreamProvider, Provider<FilterPassengersWithoutPassSc2b> filterPassengersProvider, Provider<SavePassengerBoardedWithoutPassUseCase> savePassengerBoardedWithoutPassProvider, Provider<PurchasesDataSource> purchasesDataSourceProvider, Provider<TrackingServiceInterface> trackingServiceProvider) {
    return new RiderBoardingWithoutPassViewModel_Factory(jobRepositoryProvider, navigationStreamProvider, filterPassengersProvider, savePassengerBoardedWithoutPassProvider, purchasesDataSourceProvider, trackingServiceProvider);
  }
}
